/*
 * Holds a list of OrderObject entries with no initializer, so getListData returns null until
 * setListData is called.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.OrderObject;

import java.util.ArrayList;

public class OrderListContentNew {
	
	private ArrayList<OrderObject> listData;

	public ArrayList<OrderObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<OrderObject> listData) {
		this.listData = listData;
	}

}
