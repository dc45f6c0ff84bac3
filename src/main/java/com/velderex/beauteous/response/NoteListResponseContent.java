/*
 * Plain page of BeautifyAricleObject entries with a raw int hasNext; unlike
 * BeautifySequenceListContent, which holds the same kinds of fields, it offers no boolean helper.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;

import java.util.ArrayList;

public class NoteListResponseContent {
	private int hasNext;
	private ArrayList<BeautifyAricleObject> listData;
	public int getHasNext() {
		return hasNext;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public ArrayList<BeautifyAricleObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<BeautifyAricleObject> listData) {
		this.listData = listData;
	}
	
}
