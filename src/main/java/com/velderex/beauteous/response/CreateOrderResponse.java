/*
 * BasicResponse subtype whose obj is an OrderObject itself, not a CreateOrderContent.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.OrderObject;

public class CreateOrderResponse extends BasicResponse {

	private OrderObject obj;

	public OrderObject getObj() {
		return obj;
	}

	public void setObj(OrderObject obj) {
		this.obj = obj;
	}
	
	
}
