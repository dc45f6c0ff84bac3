/*
 * Serializable holder for CouponObject entries and an int fullCut defaulting to 0; listData has no
 * initializer and stays null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.CouponObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponListContent implements Serializable {

	private int fullCut;
	private ArrayList<CouponObject>listData;
	public int getFullCut() {
		return fullCut;
	}
	public ArrayList<CouponObject> getListData() {
		return listData;
	}
	public void setFullCut(int fullCut) {
		this.fullCut = fullCut;
	}
	public void setListData(ArrayList<CouponObject> listData) {
		this.listData = listData;
	}

	
}
