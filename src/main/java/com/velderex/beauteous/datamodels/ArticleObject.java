/*
 * Carries one article of a diary as the server sends it: its ids, type codes, author, text, time,
 * group, pictures, counts and beauty data. It has no logic, and each getter returns its field as
 * stored.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article of an article group (diary).
 */
public class ArticleObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * aid and cid are boxed Long values, so they can be null when absent; unboxing a null one into
	 * a long throws NullPointerException.
	 */
	private Long aid;
	private Long cid;
	/**
	 * gid and replyId are primitives, so a missing value reads as 0 rather than null.
	 */
	private long gid;
	private long replyId;
	/**
	 * type_diff and type are separate int codes; nothing in this class relates one to the other.
	 */
	private int type_diff;
	private int type;
	private long userid;
	private String title;
	private String summary;
	private String content;
	private long createTime;
	private ArticleGroupObject articleGroup;
	/**
	 * The user object and userid are set independently; this class keeps no link between them.
	 */
	private UserInfoObject user;
	private ArrayList<PicObject> photoes;
	private ArticleNumObject articleNum;
	private ArticleBeautyObject articleBeauty;

	public Long getAid() {
		return aid;
	}

	public void setAid(Long aid) {
		this.aid = aid;
	}

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public long getGid() {
		return gid;
	}

	public void setGid(long gid) {
		this.gid = gid;
	}

	public long getReplyId() {
		return replyId;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	public int getType_diff() {
		return type_diff;
	}

	public void setType_diff(int type_diff) {
		this.type_diff = type_diff;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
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

	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}

	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}

	public UserInfoObject getUser() {
		return user;
	}

	public void setUser(UserInfoObject user) {
		this.user = user;
	}

	/**
	 * Returns the stored list itself, null until set, so changes made through it change this
	 * article.
	 */
	public ArrayList<PicObject> getPhotoes() {
		return photoes;
	}

	public void setPhotoes(ArrayList<PicObject> photoes) {
		this.photoes = photoes;
	}

	public ArticleNumObject getArticleNum() {
		return articleNum;
	}

	public void setArticleNum(ArticleNumObject articleNum) {
		this.articleNum = articleNum;
	}

	public ArticleBeautyObject getArticleBeauty() {
		return articleBeauty;
	}

	public void setArticleBeauty(ArticleBeautyObject articleBeauty) {
		this.articleBeauty = articleBeauty;
	}

}
