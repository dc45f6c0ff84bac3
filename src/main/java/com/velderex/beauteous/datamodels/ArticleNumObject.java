/*
 * Serializable bean with two int counters, commentNum and pageCount, both 0 until set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ArticleNumObject implements Serializable{
	private static final long serialVersionUID = 6763544753575134098L;
	private int commentNum;//针对文章的评论数量
	private int pageCount;//文章页数
	public int getCommentNum() {
		return commentNum;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

}
