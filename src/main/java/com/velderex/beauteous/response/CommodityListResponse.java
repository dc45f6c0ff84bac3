/*
 * BasicResponse subtype whose obj payload is a CommodityListResponseContent.
 */
package com.velderex.beauteous.response;

public class CommodityListResponse extends BasicResponse {

	private CommodityListResponseContent obj;

	public CommodityListResponseContent getObj() {
		return obj;
	}

	public void setObj(CommodityListResponseContent obj) {
		this.obj = obj;
	}

	
}
