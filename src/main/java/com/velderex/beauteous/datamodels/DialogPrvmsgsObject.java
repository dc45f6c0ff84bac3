/*
 * Serializable bean summarizing one private-message dialog: creation time, a string dialog id, a
 * count, the latest message object and both participants as objects and ids.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so the computed one changes whenever the fields change.
 */
public class DialogPrvmsgsObject implements Serializable {
	
	private long createTime;
	/**
	 * dialogId is a String while the user ids are longs.
	 */
	private String dialogId;
	private int num;
	private PrivicyMsgObject prvmsg;
	/**
	 * toUser and toUserid are set independently, as are user and userid; nothing here keeps an id
	 * equal to its object.
	 */
	private UserInfoObject toUser;
	private long toUserid;
	private UserInfoObject user;
	private long userid;

	public long getCreateTime() {
		return createTime;
	}
	
	public String getDialogId() {
		return dialogId;
	}
	
	public int getNum() {
		return num;
	}
	
	public PrivicyMsgObject getPrvmsg() {
		return prvmsg;
	}
	
	public UserInfoObject getToUser() {
		return toUser;
	}
	
	public long getToUserid() {
		return toUserid;
	}
	
	public UserInfoObject getUser() {
		return user;
	}
	
	public long getUserid() {
		return userid;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}
	
	public void setNum(int num) {
		this.num = num;
	}
	
	public void setPrvmsg(PrivicyMsgObject prvmsg) {
		this.prvmsg = prvmsg;
	}
	
	public void setToUser(UserInfoObject toUser) {
		this.toUser = toUser;
	}
	
	public void setToUserid(long toUserid) {
		this.toUserid = toUserid;
	}
	
	public void setUser(UserInfoObject user) {
		this.user = user;
	}
	
	public void setUserid(long userid) {
		this.userid = userid;
	}
	
	
}
