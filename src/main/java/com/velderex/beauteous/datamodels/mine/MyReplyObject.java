/*
 * Serializable page of MyReplyBaseObject entries with an int hasNext kept raw, without the boolean
 * helper that some response content classes add.
 */
package com.velderex.beauteous.datamodels.mine;

import java.io.Serializable;
import java.util.ArrayList;

public class MyReplyObject implements Serializable {

	private int hasNext;
	private ArrayList<MyReplyBaseObject> listData;

	public ArrayList<MyReplyBaseObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<MyReplyBaseObject> listData) {
		this.listData = listData;
	}

	public int getHasNext() {
		return hasNext;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}
}
