/*
 * Serializable trade message tied to an order: an int type, a short message, its content text and
 * the OrderObject it concerns.
 */
package com.velderex.beauteous.datamodels.mymsg;

import com.velderex.beauteous.datamodels.ecommerce.OrderObject;

import java.io.Serializable;

/**
 * A trade (order) message.
 */
public class TradeMsgObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private String msg;
	private String content;
	/**
	 * order defaults to null until set.
	 */
	private OrderObject order;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public OrderObject getOrder() {
		return order;
	}

	public void setOrder(OrderObject order) {
		this.order = order;
	}

}
