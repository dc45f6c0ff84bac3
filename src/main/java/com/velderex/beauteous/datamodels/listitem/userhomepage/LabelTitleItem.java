/*
 * Title row for a label group, tagged with type code 0, carrying a left and a right title string
 * plus a flag for showing the right one.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

/**
 * @ClassName: LabelTitleItem
 * @Description: grouplabel的title item
 * 
 */
public class LabelTitleItem extends LabelBaseItem {
	private String leftTitle;
	private String RightTitle;
	/**
	 * Starts true, so the right title counts as shown unless setShowRight(false) is called; both
	 * title strings start null.
	 */
	private boolean showRight = true;

	public LabelTitleItem() {
		super();
		type = 0;
	}

	public String getLeftTitle() {
		return leftTitle;
	}

	public void setLeftTitle(String leftTitle) {
		this.leftTitle = leftTitle;
	}

	public String getRightTitle() {
		return RightTitle;
	}

	public void setRightTitle(String rightTitle) {
		RightTitle = rightTitle;
	}

	public boolean isShowRight() {
		return showRight;
	}

	public void setShowRight(boolean showRight) {
		this.showRight = showRight;
	}

}
