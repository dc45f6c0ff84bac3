/*
 * Body of the home list reply: a list of HomeItemObject entries plus an AreaObject, both null
 * until their setters are called.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.AreaObject;
import com.velderex.beauteous.datamodels.HomeItemObject;

import java.util.ArrayList;

public class HomeListContent {
	private ArrayList<HomeItemObject> listData;
	/** 当前的地理位置城市 */
	private AreaObject area;

	public ArrayList<HomeItemObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<HomeItemObject> listData) {
		this.listData = listData;
	}

	public AreaObject getArea() {
		return area;
	}

	public void setArea(AreaObject area) {
		this.area = area;
	}

}
