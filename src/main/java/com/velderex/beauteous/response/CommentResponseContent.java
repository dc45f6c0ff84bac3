/*
 * Page of CommentObject entries with two int fields, index and pn, that default to 0; listData
 * starts as an empty list, not null.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.CommentObject;

import java.util.ArrayList;

public class CommentResponseContent {

	private int index;

	private ArrayList<CommentObject>listData = new ArrayList<CommentObject>();
	private int pn;
	public int getIndex() {
		return index;
	}
	public ArrayList<CommentObject> getListData() {
		return listData;
	}
	public int getPn() {
		return pn;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setListData(ArrayList<CommentObject> listData) {
		this.listData = listData;
	}
	public void setPn(int pn) {
		this.pn = pn;
	}

	

}
