/*
 * Holds a set of per-user counters for a home page, each an int with its own getter and setter,
 * plus text forms of the fan and follow counts. The ints are zero and the strings null until their
 * setters run. Nothing links an int to its string twin, so setFansNum leaves fansNumStr unchanged,
 * and a caller that shows both must set both.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class HomePageNumObject implements Serializable{

	/**
	 * Fixed serialization id. Changing it makes copies serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4116003270457424680L;
	
	private int generalNum;
	private int followNum;
	private int fansNum;
	private int questionNum;
	private int articleNum;
	private int commentNum;
	private int stockNum;
	private int caseNum;
	private int doctorNum;
	private int beautifyNum;
	/**
	 * Null until setFansNumStr is called, so display code must handle a missing string even when
	 * fansNum holds a value.
	 */
	private String fansNumStr;
	private String followNumStr;
	/**
	 * 我的文章数
	 * @return
	 */
	public int getArticleNum() {
		return articleNum;
	}
	public int getBeautifyNum() {
		return beautifyNum;
	}
	/**
	 * 我的案例数
	 * @return
	 */
	public int getCaseNum() {
		return caseNum;
	}
	/**
	 * 我的评论数
	 * @return
	 */
	public int getCommentNum() {
		return commentNum;
	}
	/**
	 * 我关注的医生数
	 * @return
	 */
	public int getDoctorNum() {
		return doctorNum;
	}
	/**
	 * 我的粉丝数
	 * @return
	 */
	public int getFansNum() {
		return fansNum;
	}
	/**
	 * 我的粉丝数字符串
	 * @return
	 */
	public String getFansNumStr() {
		return fansNumStr;
	}
	/**
	 * 我关注的人数
	 * @return
	 */
	public int getFollowNum() {
		return followNum;
	}
	/**
	 * 我关注的人字符串
	 * @return
	 */
	public String getFollowNumStr() {
		return followNumStr;
	}
	/**
	 * 我发布的综合贴数
	 * @return
	 */
	public int getGeneralNum() {
		return generalNum;
	}
	/**
	 * 我的问答数
	 * @return
	 */
	public int getQuestionNum() {
		return questionNum;
	}

	/**
	 * Like the other counters, this stays at zero unless setStockNum is called.
	 */
	public int getStockNum() {
		return stockNum;
	}
	public void setArticleNum(int articleNum) {
		this.articleNum = articleNum;
	}
	public void setBeautifyNum(int beautifyNum) {
		this.beautifyNum = beautifyNum;
	}
	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public void setDoctorNum(int doctorNum) {
		this.doctorNum = doctorNum;
	}
	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
	public void setFansNumStr(String fansNumStr) {
		this.fansNumStr = fansNumStr;
	}
	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}
	public void setFollowNumStr(String followNumStr) {
		this.followNumStr = followNumStr;
	}
	public void setGeneralNum(int generalNum) {
		this.generalNum = generalNum;
	}
	public void setQuestionNum(int questionNum) {
		this.questionNum = questionNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}

}
