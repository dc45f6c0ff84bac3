/*
 * Holds four counts for a project item as ints, each zero until set, with plain accessors.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ProjectItemNumObject implements Serializable{

	/**
	 * Explicit serialization id; changing it makes previously serialized copies unreadable with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8595095009716066689L;
	
	private int stockNum;
	private int caseNum;
	private int questionGroupNum;
	private int experienceGroupNum;
	public int getCaseNum() {
		return caseNum;
	}
	public int getExperienceGroupNum() {
		return experienceGroupNum;
	}
	public int getQuestionGroupNum() {
		return questionGroupNum;
	}
	public int getStockNum() {
		return stockNum;
	}
	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}
	public void setExperienceGroupNum(int experienceGroupNum) {
		this.experienceGroupNum = experienceGroupNum;
	}
	public void setQuestionGroupNum(int questionGroupNum) {
		this.questionGroupNum = questionGroupNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}
}
