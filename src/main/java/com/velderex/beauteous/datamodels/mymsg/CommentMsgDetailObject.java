/*
 * Serializable comment carried inside a comment message: its id, its text, and the article group
 * and article it was written on.
 */
package com.velderex.beauteous.datamodels.mymsg;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

import java.io.Serializable;

/**
 * A comment inside a comment message.
 */
public class CommentMsgDetailObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long cid;
	private String content;
	private ArticleGroupObject articleGroup;
	/**
	 * article uses MsgArticleObject from this package, while articleGroup uses the shared
	 * ArticleGroupObject.
	 */
	private MsgArticleObject article;

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}

	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}

	public MsgArticleObject getArticle() {
		return article;
	}

	public void setArticle(MsgArticleObject article) {
		this.article = article;
	}

}
