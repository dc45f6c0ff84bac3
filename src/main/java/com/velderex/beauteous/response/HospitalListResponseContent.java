/*
 * Serializable holder for a list of HospitalPageObject entries; the list has no initializer, so
 * getListData returns null until setListData runs and stores a list.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.HospitalPageObject;

import java.io.Serializable;
import java.util.ArrayList;

public class HospitalListResponseContent implements Serializable {
	private static final long serialVersionUID = -3053588846222789380L;
	private ArrayList<HospitalPageObject> listData;

	public ArrayList<HospitalPageObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<HospitalPageObject> listData) {
		this.listData = listData;
	}

}
