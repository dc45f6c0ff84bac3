package com.velderex.beauteous.holder.card;

import com.velderex.beauteous.adapter3.ItemPosition;

public class ItemModel extends ItemPosition{

	/**
	 * The row's action type; the constructor argument, also stored as rowIndex.
	 */
	public int type;

	/**
	 * The argument is stored as rowIndex and as type.
	 */
	public ItemModel(int columnIndex) {
		super();
		this.rowIndex = columnIndex;
		this.type = columnIndex;
	}
	
}
