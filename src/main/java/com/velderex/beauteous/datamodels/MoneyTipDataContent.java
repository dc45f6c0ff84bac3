/*
 * Wraps a map from integer keys to MoneyTipItemObject entries; the map is null until setData
 * stores it by reference.
 */
package com.velderex.beauteous.datamodels;

import java.util.HashMap;

public class MoneyTipDataContent {

	private HashMap<Integer, MoneyTipItemObject> data;
	
	public HashMap<Integer, MoneyTipItemObject> getData() {
		return data;
	}

	public void setData(HashMap<Integer, MoneyTipItemObject> data) {
		this.data = data;
	}
}
