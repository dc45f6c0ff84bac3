/*
 * Holds one count of unconsumed vouchers, which reads 0 until setUnConsumed is called.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * 体验券数量
 */
public class VoucherNumObject implements Serializable{
	private int unConsumed;

	public int getUnConsumed() {
		return unConsumed;
	}

	public void setUnConsumed(int unConsumed) {
		this.unConsumed = unConsumed;
	}
	
}
