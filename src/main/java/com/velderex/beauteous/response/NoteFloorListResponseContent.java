/*
 * Page of NoteFloorObject entries that carries two extra ints, index and pn, next to the hasNext
 * flag; all three ints default to 0.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.community.NoteFloorObject;

import java.util.ArrayList;

public class NoteFloorListResponseContent {
	private int hasNext;
	private ArrayList<NoteFloorObject> listData;
	private int index;
	private int pn;
	
	public int getHasNext() {
		return hasNext;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public ArrayList<NoteFloorObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<NoteFloorObject> listData) {
		this.listData = listData;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	public int getPn() {
		return pn;
	}

	public void setPn(int pn) {
		this.pn = pn;
	}

	/**
	 * Boolean view of hasNext: true only when it equals 1, so the default 0 gives false.
	 */
	public boolean hasNext() {
		return hasNext == 1;
	}
}
