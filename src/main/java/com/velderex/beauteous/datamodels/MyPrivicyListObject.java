/*
 * Serializable record for one private-message conversation entry: ids and user objects for both
 * sides, a dialog id, a num count, a message object and a creation time. Plain getters and setters
 * move the values with no checks. Object fields stay null and numbers stay zero until they are
 * set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class MyPrivicyListObject implements Serializable{

	private static final long serialVersionUID = -4048618288724861602L;

	
	/**
	 * userid and toUserid are stored apart from user and toUser, and nothing here keeps them in
	 * agreement, so setting an id does not update the matching user object.
	 */
	private long userid;

	private long toUserid;

	private UserInfoObject user;
	
	private UserInfoObject toUser;
	
	private String dialogId;
	
	private int num;
	
	private PrivicyMsgObject prvmsg;
	
	private long createTime;
	
	public String getDialogId() {
		return dialogId;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}
	
	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}
	
	public long getToUserid() {
		return toUserid;
	}

	public void setToUserid(long toUserid) {
		this.toUserid = toUserid;
	}

	public UserInfoObject getUser() {
		return user;
	}

	public void setUser(UserInfoObject user) {
		this.user = user;
	}
	public UserInfoObject getToUser() {
		return toUser;
	}

	public void setToUser(UserInfoObject toUser) {
		this.toUser = toUser;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
	
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public PrivicyMsgObject getPrvmsg() {
		return prvmsg;
	}

	public void setPrvmsg(PrivicyMsgObject prvmsg) {
		this.prvmsg = prvmsg;
	}

}
