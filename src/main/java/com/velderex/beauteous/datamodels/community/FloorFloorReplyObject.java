/*
 * A serializable reply record that links ids and users. It holds its own cid, a parentCid, an aid,
 * the writer's userid, the content text, a createTime, and UserInfoObject entries for user and
 * touser.
 */
package com.velderex.beauteous.datamodels.community;

import com.velderex.beauteous.datamodels.UserInfoObject;

import java.io.Serializable;

/**
 * A reply inside a floor (sub comment): who wrote it, to whom, and under which comment.
 */
public class FloorFloorReplyObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long cid;
	/**
	 * A primitive long, so it reads 0 when the reply carries no parent id.
	 */
	private long parentCid;
	private long aid;
	/**
	 * The numeric userid is stored apart from the user object, and nothing here keeps the two
	 * consistent.
	 */
	private long userid;
	private String content;
	/**
	 * A raw long; this class does not fix its unit or epoch.
	 */
	private long createTime;
	private UserInfoObject user;
	/**
	 * Separate from user, and null until set.
	 */
	private UserInfoObject touser;

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public long getParentCid() {
		return parentCid;
	}

	public void setParentCid(long parentCid) {
		this.parentCid = parentCid;
	}

	public long getAid() {
		return aid;
	}

	public void setAid(long aid) {
		this.aid = aid;
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public UserInfoObject getUser() {
		return user;
	}

	public void setUser(UserInfoObject user) {
		this.user = user;
	}

	public UserInfoObject getTouser() {
		return touser;
	}

	public void setTouser(UserInfoObject touser) {
		this.touser = touser;
	}

}
