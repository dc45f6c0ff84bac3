/*
 * Wraps a single comment count as the server sends it; the count is 0 when never set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class CommentNumObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int commentNum;

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

}
