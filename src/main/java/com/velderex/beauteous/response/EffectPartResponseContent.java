/*
 * Holds a list of EffectObject entries behind a getter and setter; a new instance starts with an
 * empty list, not null.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.EffectObject;

import java.util.ArrayList;

public class EffectPartResponseContent {
	
	private ArrayList<EffectObject> listData = new ArrayList<EffectObject>();

	public ArrayList<EffectObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<EffectObject> listData) {
		this.listData = listData;
	}
}
