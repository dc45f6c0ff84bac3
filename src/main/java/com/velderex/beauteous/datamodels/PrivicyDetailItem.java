/*
 * Holds one entry of a private-message detail list: a type code, a message object, a head user
 * object and a time value, each read and written through plain accessors.
 */
package com.velderex.beauteous.datamodels;

public class PrivicyDetailItem {

	private int type; // 0 ： private msg    1: loadpic 类型的私信
	private PrivicyMsgObject Object;
	private long timeLine;
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * An ordinary instance field, although it is declared between methods; it reads null until
	 * setmHeadObject runs.
	 */
	private UserInfoObject mHeadObject;

	public PrivicyMsgObject getObject() {
		return Object;
	}

	public void setObject(PrivicyMsgObject object) {
		Object = object;
	}

	public UserInfoObject getmHeadObject() {
		return mHeadObject;
	}

	public void setmHeadObject(UserInfoObject mHeadObject) {
		this.mHeadObject = mHeadObject;
	}

	public void setTimeLine(long timeLine) {
		this.timeLine = timeLine;
	}

	public long getTimeLine() {
		return timeLine;
	}
	
}
