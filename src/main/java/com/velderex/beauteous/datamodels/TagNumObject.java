/*
 * Holds a group count and a stock count as ints, both zero until set, with plain getters and
 * setters.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class TagNumObject implements Serializable{
	
	private int groupNum;
	private int stockNum;
	public int getGroupNum() {
		return groupNum;
	}
	public int getStockNum() {
		return stockNum;
	}
	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}
	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}
}
