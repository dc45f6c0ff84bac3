/*
 * Serializable stock left of a commodity: an int type code and the int surplus, both stored and
 * returned as given.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * Stock left of a commodity.
 */
public class StockInventoryObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	/**
	 * surplus defaults to 0 until set.
	 */
	private int surplus;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSurplus() {
		return surplus;
	}

	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}

}
