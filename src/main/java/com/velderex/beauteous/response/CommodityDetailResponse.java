/*
 * BasicResponse subtype whose obj payload is a CommodityObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;

public class CommodityDetailResponse extends BasicResponse {

	private CommodityObject obj;

	public CommodityObject getObj() {
		return obj;
	}

	public void setObj(CommodityObject obj) {
		this.obj = obj;
	}
	
}
