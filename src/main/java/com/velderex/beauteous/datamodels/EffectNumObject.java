/*
 * Serializable bean holding a single int itemNum, 0 until set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class EffectNumObject implements Serializable{

	private int itemNum;

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
	

}
