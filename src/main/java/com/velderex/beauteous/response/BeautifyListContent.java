/*
 * Page of BeautifyListItemObject entries; unlike the other content classes here, it extends
 * BasicResponse itself.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyListItemObject;

import java.util.ArrayList;

public class BeautifyListContent extends BasicResponse{
	
	private int hasNext;
	private ArrayList<BeautifyListItemObject> listData;
	
	public ArrayList<BeautifyListItemObject> getListData() {
		return listData;
	}
	public void setListData(ArrayList<BeautifyListItemObject> listData) {
		this.listData = listData;
	}
	/**
	 * True only for a stored 1; values such as 0, 2 or -1 all give false.
	 */
	public boolean hasNext() {
		return hasNext == 1;
	}
	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}


	
}
