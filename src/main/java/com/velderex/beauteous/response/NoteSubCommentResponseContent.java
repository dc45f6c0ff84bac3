/*
 * Page of FloorFloorReplyObject entries with a raw int hasNext that defaults to 0; the list
 * reference is null until setListData runs.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;

import java.util.ArrayList;

public class NoteSubCommentResponseContent {
	private int hasNext;
	private ArrayList<FloorFloorReplyObject> listData;
	public int getHasNext() {
		return hasNext;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public ArrayList<FloorFloorReplyObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<FloorFloorReplyObject> listData) {
		this.listData = listData;
	}
	
}
