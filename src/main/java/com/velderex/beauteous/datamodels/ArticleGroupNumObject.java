/*
 * Serializable bean of seven integer counters for an article group, each with a plain getter and
 * setter, and all 0 until set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ArticleGroupNumObject implements Serializable{
	/**
	 * Fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6282397812980058398L;
	private int allCommentNum;//评论次数（包括针对文章和评论次数）
	/**
	 * articleNum, dingNum and mainCommentNum are stored as given, and nothing here keeps them
	 * consistent with commentNum or allCommentNum.
	 */
	private int articleNum	;
	private int commentNum;//文章评论次数
	/**
	 * Setters accept any int, including negatives, with no check.
	 */
	private int dingNum;
	private int mainCommentNum;
	private int pageCount;//文章页数
	private int viewNum;//文章浏览量
	public int getAllCommentNum() {
		return allCommentNum;
	}
	public int getArticleNum() {
		return articleNum;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public int getDingNum() {
		return dingNum;
	}
	public int getMainCommentNum() {
		return mainCommentNum;
	}
	public int getPageCount() {
		return pageCount;
	}
	public int getViewNum() {
		return viewNum;
	}
	public void setAllCommentNum(int allCommentNum) {
		this.allCommentNum = allCommentNum;
	}
	public void setArticleNum(int articleNum) {
		this.articleNum = articleNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public void setDingNum(int dingNum) {
		this.dingNum = dingNum;
	}
	public void setMainCommentNum(int mainCommentNum) {
		this.mainCommentNum = mainCommentNum;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	
}
