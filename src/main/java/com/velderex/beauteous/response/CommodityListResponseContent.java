/*
 * Serializable holder for CommodityObject entries; listData starts as an empty list, so the getter
 * returns non-null unless null is set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityListResponseContent implements Serializable {
	
	
	private ArrayList<CommodityObject> listData = new ArrayList<CommodityObject>();

	public ArrayList<CommodityObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<CommodityObject> listData) {
		this.listData = listData;
	}

	
}
