/*
 * Serializable reply record pairing a comment with what it answers, either another comment or an
 * article, tagged by an int type.
 */
package com.velderex.beauteous.datamodels.mine;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;

import java.io.Serializable;

public class MyReplyBaseObject implements Serializable {
	
	/**
	 * Nothing here limits this to the TYPE_ constants below; an unset value reads as 0, which
	 * matches none of them.
	 */
	protected int type;
	public static final int TYPE_BEAUTIFY_REPLY = 1;
	public static final int TYPE_ARICLE_REPLY = 2;
	public static final int TYPE_COMMENT_REPLY_ARTICLE = 3;
	public static final int TYPE_COMMENT_REPLY_BEAUTIFY = 4;
	
	private FloorFloorReplyObject comment;
	/**
	 * Both targets may be set at once; setting one does not clear the other.
	 */
	private FloorFloorReplyObject toComment;
	private BeautifyAricleObject toArticle;
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public FloorFloorReplyObject getComment() {
		return comment;
	}
	public void setComment(FloorFloorReplyObject comment) {
		this.comment = comment;
	}
	public FloorFloorReplyObject getToComment() {
		return toComment;
	}
	public void setToComment(FloorFloorReplyObject toComment) {
		this.toComment = toComment;
	}
	public BeautifyAricleObject getToArticle() {
		return toArticle;
	}
	public void setToArticle(BeautifyAricleObject toArticle) {
		this.toArticle = toArticle;
	}

}
