/*
 * Wraps a list of FilterTabObject entries; the package-private field has no initializer, so
 * getListData returns null until setListData is called.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.FilterTabObject;

import java.util.ArrayList;

public class FilterTabResponseContent {
	ArrayList<FilterTabObject> listData;

	public ArrayList<FilterTabObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<FilterTabObject> listData) {
		this.listData = listData;
	}
	
}
