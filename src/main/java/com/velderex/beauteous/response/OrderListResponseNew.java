/*
 * Extends BasicResponse with an OrderListContentNew payload, read via getObj and replaced via
 * setObj.
 */
package com.velderex.beauteous.response;

public class OrderListResponseNew extends BasicResponse {
	private OrderListContentNew obj;

	public OrderListContentNew getObj() {
		return obj;
	}

	public void setObj(OrderListContentNew obj) {
		this.obj = obj;
	}

}
