/*
 * BasicResponse subtype whose obj payload is a CouponListContent.
 */
package com.velderex.beauteous.response;

public class CouponListResponse extends BasicResponse {

	private CouponListContent obj;

	public CouponListContent getObj() {
		return obj;
	}

	public void setObj(CouponListContent obj) {
		this.obj = obj;
	}

	
}
