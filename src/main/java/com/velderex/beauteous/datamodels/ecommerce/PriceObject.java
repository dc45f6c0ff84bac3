/*
 * Serializable price line of an order: a title, its content and three int codes (type, titleType
 * and function). Whatever code reads the object gives those codes their meaning, and the accessors
 * store and return values unchanged.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * A price line of an order.
 */
public class PriceObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	/**
	 * content is a String, so the price is held as display text rather than as a number.
	 */
	private String content;
	private int type;
	private int titleType;
	private int function;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTitleType() {
		return titleType;
	}

	public void setTitleType(int titleType) {
		this.titleType = titleType;
	}

	public int getFunction() {
		return function;
	}

	public void setFunction(int function) {
		this.function = function;
	}

}
