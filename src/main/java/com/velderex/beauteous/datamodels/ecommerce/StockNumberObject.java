/*
 * Holds three display counts (cases, experiences and sales) as ints that read 0 until set.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * 体验数和案例数返回
 */
public class StockNumberObject implements Serializable{
	/**
	 * No check rejects negative counts, and a zero can mean unset as well as none.
	 */
	private int caseNum;
	private int experienceNum;
	private int saleNum;
	
	public int getCaseNum() {
		return caseNum;
	}

	public int getExperienceNum() {
		return experienceNum;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}

	public void setExperienceNum(int experienceNum) {
		this.experienceNum = experienceNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}
	
}
