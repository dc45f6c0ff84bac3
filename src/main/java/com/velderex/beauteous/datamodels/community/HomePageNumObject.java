/*
 * Serializable set of nine int counters: general, beautify, comment, case, question, follow, fans,
 * article and doctor counts, each with a plain getter and setter. Every counter starts at 0, so an
 * object that was never filled reads as all-zero counts, not as missing data. The setters accept
 * any int, negatives included.
 */
package com.velderex.beauteous.datamodels.community;

import java.io.Serializable;

public class HomePageNumObject implements Serializable{

	private static final long serialVersionUID = 4116003270457424680L;
	
	/**
	 * Each counter is stored on its own; none is derived from the others, so generalNum is not
	 * computed from the rest and callers must set each one.
	 */
	private int generalNum;
	
	private int beautifyNum;
	
	private int commentNum;
	
	private int caseNum;
	
	private int questionNum;
	
	private int followNum;
	
	private int fansNum;
	
	private int articleNum;
	
	/**
	 * 我关注的医生个数
	 */
	private int doctorNum;

	public int getGeneralNum() {
		return generalNum;
	}

	public void setGeneralNum(int generalNum) {
		this.generalNum = generalNum;
	}

	public int getBeautifyNum() {
		return beautifyNum;
	}

	public void setBeautifyNum(int beautifyNum) {
		this.beautifyNum = beautifyNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getCaseNum() {
		return caseNum;
	}

	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}

	public int getQuestionNum() {
		return questionNum;
	}

	public void setQuestionNum(int questionNum) {
		this.questionNum = questionNum;
	}

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public int getArticleNum() {
		return articleNum;
	}

	public void setArticleNum(int articleNum) {
		this.articleNum = articleNum;
	}

	public int getDoctorNum() {
		return doctorNum;
	}

	public void setDoctorNum(int doctorNum) {
		this.doctorNum = doctorNum;
	}
}
