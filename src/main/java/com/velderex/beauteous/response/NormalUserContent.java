/*
 * Serializable page of UserInfoObject entries with an int hasNext value; the list starts empty and
 * hasNext starts at 0.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.UserInfoObject;

import java.io.Serializable;
import java.util.ArrayList;

public class NormalUserContent implements Serializable{

	/**
	 * Fixed stream version id; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = -2579558407364371032L;
	private int hasNext;
	private ArrayList<UserInfoObject> listData = new ArrayList<UserInfoObject>();
	
	public int getHasNext() {
		return hasNext;
	}
	public ArrayList<UserInfoObject> getListData() {
		return listData;
	}
	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}
	public void setListData(ArrayList<UserInfoObject> listData) {
		this.listData = listData;
	}
	
}
