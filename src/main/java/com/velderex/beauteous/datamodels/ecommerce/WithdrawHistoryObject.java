/*
 * Serializable entry of the withdraw history: a bank description, the amount as a String, the
 * creation time as a long and an int status.
 */
package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

public class WithdrawHistoryObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String bankDesc;
	/**
	 * The amount is text, not a number, so it is shown as stored.
	 */
	private String money;
	private long createTime;
	private int status;

	public String getBankDesc() {
		return bankDesc;
	}

	public void setBankDesc(String bankDesc) {
		this.bankDesc = bankDesc;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
