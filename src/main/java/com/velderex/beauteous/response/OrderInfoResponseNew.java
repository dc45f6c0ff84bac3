/*
 * Extends BasicResponse with a single ecommerce OrderObject payload, which stays null until setObj
 * runs.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.OrderObject;

public class OrderInfoResponseNew extends BasicResponse {

	private OrderObject obj;

	public OrderObject getObj() {
		return obj;
	}

	public void setObj(OrderObject obj) {
		this.obj = obj;
	}

}
