/*
 * Holds CouponObject entries with two int counts, totalRows and totalBills; the counts default to
 * 0 and are stored apart from the list, whose getter returns null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.CouponObject;

import java.util.ArrayList;

public class CouponGotContent {

	private int totalRows;
	private int totalBills;
	private ArrayList<CouponObject>listData;
	public int getTotalRows() {
		return totalRows;
	}
	public int getTotalBills() {
		return totalBills;
	}
	public ArrayList<CouponObject> getListData() {
		return listData;
	}
	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}
	public void setTotalBills(int totalBills) {
		this.totalBills = totalBills;
	}
	public void setListData(ArrayList<CouponObject> listData) {
		this.listData = listData;
	}
	
}
