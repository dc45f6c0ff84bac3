package com.velderex.beauteous.holder.card;

import com.velderex.beauteous.adapter3.ItemPosition;

public class ItemModel extends ItemPosition{

	/**
	 * The argument is stored as rowIndex.
	 */
	public ItemModel(int columnIndex) {
		super();
		this.rowIndex = columnIndex;
	}
	
}
