/*
 * Home page list entry tagged with type code 6 that holds an identify name and an intro text, both
 * null until their setters are called.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

public class LabelUserInfoItem extends LabelBaseItem {
	private String identifyName;
	private String intro;

	public LabelUserInfoItem() {
		super();
		type = 6;
	}

	public String getIdentifyName() {
		return identifyName;
	}

	public void setIdentifyName(String identifyName) {
		this.identifyName = identifyName;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
