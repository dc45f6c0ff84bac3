/*
 * BasicResponse subtype whose obj payload is a CouponGotContent.
 */
package com.velderex.beauteous.response;

public class CouponGotResponse extends BasicResponse {

	private CouponGotContent obj;

	public CouponGotContent getObj() {
		return obj;
	}

	public void setObj(CouponGotContent obj) {
		this.obj = obj;
	}

	
}
