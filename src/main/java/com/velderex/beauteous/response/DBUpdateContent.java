/*
 * Holds a list of DBUpdateItem entries; listData has no initializer, so getListData returns null
 * until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.database.DBUpdateItem;

import java.util.ArrayList;

public class DBUpdateContent {

	private ArrayList<DBUpdateItem>listData;

	public ArrayList<DBUpdateItem> getListData() {
		return listData;
	}

	public void setListData(ArrayList<DBUpdateItem> listData) {
		this.listData = listData;
	}
	
	
}
