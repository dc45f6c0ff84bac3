/*
 * A list item for doctor and hospital pages that adds left and right title text and an end flag.
 * Its twelve view-type codes run from 1 to 12, so 0 is not one of them, unlike the item classes
 * here that start at 0.
 */
package com.velderex.beauteous.datamodels.listitem;

public class DoctorAndHospitalLayoutItem extends LayoutBaseItem {
	public static final int TYPE_DOCTOR_SERIAL_NUM = 1;
	public static final int TYPE_DOCTOR_EXPERIENCE = 2;
	public static final int TYPE_DOCTOR_AGENCY_TITLE = 3;
	public static final int TYPE_DOCTOR_AGENCY_ITEM = 4;
	public static final int TYPE_TOTAL_TITLE = 5;
	public static final int TYPE_COMMODITY_ITEM = 6;
	public static final int TYPE_NORMAL_ARTICLE = 7;
    public static final int TYPE_SPECIAL_ARTICLE = 8;
	public static final int TYPE_HOSPITAL_ADDRESS = 9;
	public static final int TYPE_HOSPITAL_INTRO = 10;
	public static final int TYPE_HOSPITAL_ITEM_DOCTOR = 11;
	public static final int TYPE_HOSPITAL_LIVE_PAY = 12;
	private String leftTitle;
	private String rightTitle;
    /**
     * Public and false by default; callers change it directly, with no setter.
     */
    public boolean isEnd = false;

	public String getLeftTitle() {
		return leftTitle;
	}

	public String getRightTitle() {
		return rightTitle;
	}

	public void setLeftTitle(String leftTitle) {
		this.leftTitle = leftTitle;
	}

	public void setRightTitle(String rightTitle) {
		this.rightTitle = rightTitle;
	}

}
