/*
 * Serializable bean for an article group that bundles text, timestamps, flags, photos, tags,
 * counters and nested user, doctor, operation and extend objects, with a plain getter and setter
 * for each. Several nested fields start as empty objects or lists, so their getters return
 * non-null until a setter replaces them. beforePhoto, afterPhoto and doctor start as null. Getters
 * and setters pass references through, so a caller that changes a returned list or nested object
 * changes this group.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleGroupObject implements Serializable{
	private static final long serialVersionUID = -8893821060396759860L;
	/**
	 * Null until setAfterPhoto is called, unlike the pre-built user, operation, extend and
	 * articleGroupNum.
	 */
	private PicObject afterPhoto;
	public PicObject getAfterPhoto() {
		return afterPhoto;
	}
	public ArticleGroupNumObject getArticleGroupNum() {
		return articleGroupNum;
	}
	public PicObject getBeforePhoto() {
		return beforePhoto;
	}
	public long getCommentTime() {
		// commentTime, createTime and publishTime are separate longs with no ordering enforced
		// between them.
		return commentTime;
	}
	public String getContent() {
		return content;
	}
	public long getCreateTime() {
		return createTime;
	}
	public DoctorPageObject getDoctor() {
		return doctor;
	}
	public ExtendObject getExtend() {
		return extend;
	}
	public long getGid() {
		return gid;
	}
	/**
	 * ishighlight and istop are ints, not booleans, and any value is stored as given.
	 */
	public int getIshighlight() {
		return ishighlight;
	}
	public int getIstop() {
		return istop;
	}
	public OperationObject getOperation() {
		return operation;
	}
	public String getOtitle() {
		return otitle;
	}
	public ArrayList<PicObject> getPhotoes() {
		return photoes;
	}
	public long getPublishTime() {
		return publishTime;
	}
	public String getSummary() {
		return summary;
	}
	public ArrayList<TagObject> getTags() {
		return tags;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public UserInfoObject getUser() {
		return user;
	}
	public void setAfterPhoto(PicObject afterPhoto) {
		this.afterPhoto = afterPhoto;
	}
	public void setArticleGroupNum(ArticleGroupNumObject articleGroupNum) {
		this.articleGroupNum = articleGroupNum;
	}
	public void setBeforePhoto(PicObject beforePhoto) {
		this.beforePhoto = beforePhoto;
	}
	public void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDoctor(DoctorPageObject doctor) {
		this.doctor = doctor;
	}
	public void setExtend(ExtendObject extend) {
		this.extend = extend;
	}
	public void setGid(long gid) {
		this.gid = gid;
	}
	public void setIshighlight(int ishighlight) {
		this.ishighlight = ishighlight;
	}
	public void setIstop(int istop) {
		this.istop = istop;
	}
	public void setOperation(OperationObject operation) {
		this.operation = operation;
	}
	public void setOtitle(String otitle) {
		this.otitle = otitle;
	}
	public void setPhotoes(ArrayList<PicObject> photoes) {
		this.photoes = photoes;
	}
	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTags(ArrayList<TagObject> tags) {
		this.tags = tags;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUser(UserInfoObject user) {
		this.user = user;
	}
	/**
	 * Fields are declared after the accessors; doctor and beforePhoto start as null.
	 */
	private DoctorPageObject doctor;
	private long gid;
	private int ishighlight;
	private int istop;
	private String title;
	private String otitle;
	private int type;
	private long publishTime;
	private String content;
	private String summary;
	private long createTime;
	/**
	 * Pre-built so getUser returns a usable object before any setter runs. Serializing the group
	 * serializes this and every other non-null nested object, which must each be Serializable.
	 */
	private UserInfoObject user	 = new UserInfoObject();
	private PicObject beforePhoto;
	/**
	 * Starts as an empty list; setPhotoes stores the caller's list itself, so later edits on
	 * either side are shared.
	 */
	private ArrayList<PicObject> photoes = new ArrayList<PicObject>();
	private OperationObject operation = new OperationObject();
	private ExtendObject extend = new ExtendObject();
	private ArticleGroupNumObject articleGroupNum = new ArticleGroupNumObject();
	/**
	 * Same rule as photoes: empty by default, and shared by reference once set.
	 */
	private ArrayList<TagObject> tags = new ArrayList<TagObject>();
	private long commentTime;

}
