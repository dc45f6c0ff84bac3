/*
 * Models one chat message: sender and receiver ids, send order, send time, a body object, a
 * conversation id and a delivery status. Each field is reached through a plain getter and setter.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

import java.io.Serializable;

public class MsgObject implements Serializable {
	private long cmId;//消息发送顺序
	private MsgBodyObject content;//内容
	private long userid;//发送者id
	private long createTime;//发送时间
	private long toUserid;//接收者id
	/**
	 * A String here, unlike the long prvmsgId in DialogMsgObject.
	 */
	private String prvmsgId;//唯一标识 查询会话历史纪录
	/**
	 * Every new message starts as SUCCESS, so any other status has to be set explicitly.
	 */
	private Status status = Status.SUCCESS;

	public long getCmId() {
		return cmId;
	}

	public MsgBodyObject getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getPrvmsgId() {
		return prvmsgId;
	}

	public Status getStatus() {
		return status;
	}

	public long getToUserid() {
		return toUserid;
	}

	public long getUserid() {
		return userid;
	}

	public void setCmId(long cmId) {
		this.cmId = cmId;
	}

	public void setContent(MsgBodyObject content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setPrvmsgId(String prvmsgId) {
		this.prvmsgId = prvmsgId;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setToUserid(long toUserid) {
		this.toUserid = toUserid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	/**
	 * Four states; the setter also accepts null, which leaves the message with no status.
	 */
	public enum Status {
		SUCCESS,FAIL,INPROGRESS,CREATE;
	}
}
