/*
 * Body of the welfare reply: a list of ActivityAricleObject entries with an int hasNext value that
 * starts at 0.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ActivityAricleObject;

import java.util.ArrayList;

public class WelfareResponseContent {

	private int hasNext;
	/**
	 * Starts as an empty list, so getListData returns non-null unless setListData passes null.
	 */
	private ArrayList<ActivityAricleObject> listData = new ArrayList<ActivityAricleObject>();

	public int getHasNext() {
		return hasNext;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public ArrayList<ActivityAricleObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<ActivityAricleObject> listData) {
		this.listData = listData;
	}

}
