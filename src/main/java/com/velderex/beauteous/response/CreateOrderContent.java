/*
 * Pairs an OrderObject with a PayCodeObject; both start null, so either can be missing until set
 * and should be checked on its own.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PayCodeObject;

public class CreateOrderContent {

	private OrderObject order;
	private PayCodeObject payCode;
	public OrderObject getOrder() {
		return order;
	}
	public PayCodeObject getPayCode() {
		return payCode;
	}
	public void setOrder(OrderObject order) {
		this.order = order;
	}
	public void setPayCode(PayCodeObject payCode) {
		this.payCode = payCode;
	}

	

}
