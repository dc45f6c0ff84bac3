/*
 * Page of BeautifyAricleObject entries whose hasNext flag is exposed both as the raw int and as a
 * boolean.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;

import java.util.ArrayList;

public class BeautifySequenceListContent {
	private ArrayList<BeautifyAricleObject> listData;
	private int hasNext;
	public ArrayList<BeautifyAricleObject> getListData() {
		return listData;
	}
	public void setListData(ArrayList<BeautifyAricleObject> listData) {
		this.listData = listData;
	}
	public int getHasNext() {
		return hasNext;
	}
	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}
	/**
	 * Tests for exactly 1, so any other stored value, the default 0 included, gives false.
	 */
	public boolean hasNext() {
		return hasNext == 1;
	}

}
