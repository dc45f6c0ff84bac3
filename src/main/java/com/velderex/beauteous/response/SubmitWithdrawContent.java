/*
 * Serializable holder for a withdrawal result: a bank description and an amount.
 */
package com.velderex.beauteous.response;

import java.io.Serializable;

public class SubmitWithdrawContent implements Serializable {
	private static final long serialVersionUID = 1L;

	private String bankDesc;
	/**
	 * The amount is kept as the text the reply gives, not as a number, so nothing parses or rounds
	 * it here.
	 */
	private String money;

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

}
