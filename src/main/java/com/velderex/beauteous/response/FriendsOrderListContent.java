/*
 * Marked Serializable, it holds a list of OrderObject entries that starts empty; getListData
 * returns the stored list itself, so a caller's edits change this object.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.OrderObject;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendsOrderListContent implements Serializable{
	
	ArrayList<OrderObject> listData = new ArrayList<OrderObject>();

	public ArrayList<OrderObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<OrderObject> listData) {
		this.listData = listData;
	}
}
