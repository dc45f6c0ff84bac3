/*
 * Describes one floor of a note: its own id, the article and user ids, creation time, status,
 * text, pictures, author, a count object and nested replies, plus int host id and floor number
 * fields. It is a plain serializable bean, and the floor row items in the discuss package keep a
 * reference to it so each row can reach the floor it was built from.
 */
package com.velderex.beauteous.datamodels.community;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.SnsNumberInfoObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

import java.io.Serializable;
import java.util.ArrayList;

public class NoteFloorObject implements Serializable{
	
	/**
	 * Fixed at 1 rather than derived from the class shape, so streams still load after fields are
	 * added or removed. Missing fields take their default values, and fields that no longer exist
	 * are dropped.
	 */
	private static final long serialVersionUID = 1L;
	// Id
	private long cid;
	// aticle ID
	private long aid;
	// userID
	private long useid;
	// create time
	private long createTime;
	// status
	private int status;
	private SnsNumberInfoObject commentNum;
	// 2.评论内容 string
	private String content;
	// 3.图片
	private ArrayList<PicObject> photoes;
	// 4.作者property
	private UserInfoObject user;
	// 5.楼中楼 list
	private ArrayList<FloorFloorReplyObject> subComments;
	
	/**
	 * Unlike the long ids above, this is an int, so it can hold values only up to 2147483647.
	 */
	private int host_id;
	
	/**
	 * The floor's own number; rows built from this floor carry a separate floor_index next to this
	 * object, and nothing here keeps the two in step.
	 */
	private int floor;

	/*
	 * getter and setter
	 */
	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public long getAid() {
		return aid;
	}

	public void setAid(long aid) {
		this.aid = aid;
	}

	public long getUseid() {
		return useid;
	}

	public void setUseid(long useid) {
		this.useid = useid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public UserInfoObject getUser() {
		return user;
	}

	public void setUser(UserInfoObject user) {
		this.user = user;
	}

	public ArrayList<PicObject> getPhotoes() {
		return photoes;
	}

	public void setPhotoes(ArrayList<PicObject> photoes) {
		this.photoes = photoes;
	}

	/**
	 * Returns the stored list itself, so adding or removing replies through it changes this floor.
	 */
	public ArrayList<FloorFloorReplyObject> getSubComments() {
		return subComments;
	}

	public void setSubComments(ArrayList<FloorFloorReplyObject> subComments) {
		this.subComments = subComments;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public SnsNumberInfoObject getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(SnsNumberInfoObject commentNum) {
		this.commentNum = commentNum;
	}

	public int getHost_id() {
		return host_id;
	}

	public void setHost_id(int host_id) {
		this.host_id = host_id;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}
	
	
}
