/*
 * Serializable bean for a comment: ids, content, time, floor, photos, nested sub-comments, the
 * writing user, an optional target user and the article or article group it belongs to. article,
 * commentNum, photoes, subComments, user and articleGroup start as non-null empty objects. touser
 * and referArticleGroup start as null. Setters and getters pass references through, so nested
 * objects are shared.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentObject implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Sentinel value -1 for a comment id. cid itself starts at 0, not at this value, so a fresh
	 * object only carries it after setCid(FakeCidNone).
	 */
	public static final long FakeCidNone = -1;
	
	private long aid;
	
	private long cid;
	
	/**
	 * Pre-built so getArticle returns an object before any setter runs; setArticle may still store
	 * null.
	 */
	private ArticleObject article = new ArticleObject();
	public ArticleObject getArticle() {
		return article;
	}

	public void setArticle(ArticleObject article) {
		this.article = article;
	}

	private CommentNumObject commentNum = new CommentNumObject();
	private String content;
	private long createTime;
	private int floor;
	private ArrayList<PicObject> photoes = new ArrayList<PicObject>();
	
	public ArrayList<PicObject> getPhotoes() {
		return photoes;
	}

	public void setPhotoes(ArrayList<PicObject> photoes) {
		this.photoes = photoes;
	}

	/**
	 * Holds comments of the same type, so a comment forms a tree. Serializing it walks every
	 * sub-comment recursively, and a cycle of comments would make equals-free traversal code loop.
	 */
	private ArrayList<CommentObject> subComments =  new ArrayList<CommentObject>();
	
	/**
	 * Null by default, unlike user, so code reading the reply target must handle null.
	 */
	private UserInfoObject touser;
	/**
	 * useid is stored separately from user, and nothing here keeps it equal to any id inside user.
	 */
	private long useid;
	private UserInfoObject user = new UserInfoObject();
	
	/**
	 * Null by default, while articleGroup below is pre-built; the two fields are set
	 * independently.
	 */
	private ArticleGroupObject referArticleGroup;
	
	public ArticleGroupObject getReferArticleGroup() {
		return referArticleGroup;
	}

	public void setReferArticleGroup(ArticleGroupObject referArticleGroup) {
		this.referArticleGroup = referArticleGroup;
	}

	private ArticleGroupObject articleGroup = new ArticleGroupObject();
	
	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}

	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}
	
	public long getAid() {
		return aid;
	}

	public long getCid() {
		return cid;
	}

	public CommentNumObject getCommentNum() {
		return commentNum;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getFloor() {
		return floor;
	}



	public ArrayList<CommentObject> getSubComments() {
		return subComments;
	}

	public UserInfoObject getTouser() {
		return touser;
	}

	public long getUseid() {
		return useid;
	}

	public UserInfoObject getUser() {
		return user;
	}

	public void setAid(long aid) {
		this.aid = aid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public void setCommentNum(CommentNumObject commentNum) {
		this.commentNum = commentNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}



	public void setSubComments(ArrayList<CommentObject> subComments) {
		this.subComments = subComments;
	}

	public void setTouser(UserInfoObject touser) {
		this.touser = touser;
	}

	public void setUseid(long useid) {
		this.useid = useid;
	}

	public void setUser(UserInfoObject user) {
		this.user = user;
	}


	
}
