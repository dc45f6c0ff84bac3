/*
 * BasicResponse subtype whose obj payload is a PayCodeObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.PayCodeObject;

public class CreatePayCodeResponse extends BasicResponse {

	private PayCodeObject obj;

	public PayCodeObject getObj() {
		return obj;
	}

	public void setObj(PayCodeObject obj) {
		this.obj = obj;
	}
	
}
