/*
 * Serializable bean with two int counters, groupNum and todayUpdateNum, both 0 until set.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class BoardNumObject implements Serializable {
	/**
	 * Fixed serialVersionUID of 1; older serialized forms stay readable only while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int groupNum;
	private int todayUpdateNum;

	public int getGroupNum() {
		return groupNum;
	}

	public int getTodayUpdateNum() {
		return todayUpdateNum;
	}

	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}

	public void setTodayUpdateNum(int todayUpdateNum) {
		this.todayUpdateNum = todayUpdateNum;
	}
}
