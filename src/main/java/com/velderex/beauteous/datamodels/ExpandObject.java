/*
 * Serializable holder of two boolean flags, mExpandAble and mExpandState, both false until set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class ExpandObject implements Serializable{
	
	public boolean ismExpandAble() {
		return mExpandAble;
	}
	public boolean ismExpandState() {
		return mExpandState;
	}
	public void setmExpandAble(boolean mExpandAble) {
		this.mExpandAble = mExpandAble;
	}
	public void setmExpandState(boolean mExpandState) {
		this.mExpandState = mExpandState;
	}
	
	private boolean mExpandAble = false;		// 是否可以展开
    /**
     * Stored independently of mExpandAble; nothing here prevents it being true while mExpandAble
     * is false.
     */
    private boolean mExpandState = false;
}
