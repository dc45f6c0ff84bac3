/*
 * Serializable bean holding an int afterOpTime and a long opid, with a plain getter and setter for
 * each.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ArticleBeautyObject implements Serializable{
	private static final long serialVersionUID = 7900111308834733888L;
	private int afterOpTime;
	private long opid;
	public int getAfterOpTime() {
		return afterOpTime;
	}
	public long getOpid() {
		return opid;
	}
	public void setAfterOpTime(int afterOpTime) {
		this.afterOpTime = afterOpTime;
	}
	public void setOpid(long opid) {
		this.opid = opid;
	}
	

}
