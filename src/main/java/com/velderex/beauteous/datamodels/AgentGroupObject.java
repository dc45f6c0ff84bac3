package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * The invite group (one month) a user belongs to.
 */
public class AgentGroupObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private int year;
	private int month;
	/**
	 * Invites left in the group.
	 */
	private int subNum;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getSubNum() {
		return subNum;
	}

	public void setSubNum(int subNum) {
		this.subNum = subNum;
	}

}
