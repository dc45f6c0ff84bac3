/*
 * Holds a list of BlockItemObject entries that starts empty; the getter returns the stored list
 * itself rather than a copy.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BlockItemObject;

import java.util.ArrayList;

public class HomeCardContent {
	ArrayList<BlockItemObject> listData = new ArrayList<BlockItemObject>();

	public ArrayList<BlockItemObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<BlockItemObject> listData) {
		this.listData = listData;
	}
}
