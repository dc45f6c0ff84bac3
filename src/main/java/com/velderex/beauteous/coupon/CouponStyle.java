/*
 * Item position whose constructor stores columnSize as rowIndex and index as columnIndex.
 */
package com.velderex.beauteous.coupon;

import com.velderex.beauteous.adapter3.ItemPosition;

public class CouponStyle extends ItemPosition {
	public CouponStyle(int columnSize, int index) {
		this.columnIndex = index;
		this.rowIndex = columnSize;
	}

}
