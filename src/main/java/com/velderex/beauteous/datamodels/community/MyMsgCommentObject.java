/*
 * Holds two comments, a source comment and a second comment, each paired with its own string id,
 * in a serializable bean that is read and written only through plain getters and setters.
 */
package com.velderex.beauteous.datamodels.community;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field stops older serialized streams from loading.
 */
public class MyMsgCommentObject implements Serializable{

	private String sourceCid;
	private String cid;
	private String sourceComment;
	private String comment;
	
	public String getSourceCid() {
		return sourceCid;
	}
	public void setSourceCid(String sourceCid) {
		this.sourceCid = sourceCid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getSourceComment() {
		return sourceComment;
	}
	public void setSourceComment(String sourceComment) {
		this.sourceComment = sourceComment;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	
	
}
