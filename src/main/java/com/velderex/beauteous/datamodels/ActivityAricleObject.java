/*
 * Serializable data holder for one activity-priced article: a photo, a start and end time, three
 * price fields, an end flag and the article group it belongs to. The getters and setters read and
 * replace fields directly, with no checks. photo and articleGroup start as new empty objects, so
 * reading them before any setter call gives a non-null value unless a setter stored null.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ActivityAricleObject implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes
	 * deserializing them fail.
	 */
	private static final long serialVersionUID = -2096069703596669679L;

	private PicObject photo = new PicObject();
	
	private long startTime;
	
	private long endTime;
	
	/**
	 * initPrice, activityPrice and money start at -1, which sets a price no setter has filled
	 * apart from a real price of 0.
	 */
	private int initPrice = -1;
	
	private int activityPrice = -1;
	
	private int money = -1;
	
	private int isend;
	
	private ArticleGroupObject articleGroup = new ArticleGroupObject();
	
	public PicObject getPhoto() {
		return photo;
	}

	public void setPhoto(PicObject photo) {
		this.photo = photo;
	}
	
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getInitPrice() {
		return initPrice;
	}

	public void setInitPrice(int initPrice) {
		this.initPrice = initPrice;
	}

	public int getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(int activityPrice) {
		this.activityPrice = activityPrice;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}
	
	public int getIsend() {
		return isend;
	}

	public void setIsend(int isend) {
		this.isend = isend;
	}

	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}

	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}

}
