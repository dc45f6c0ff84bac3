/*
 * A serializable bank card record whose five fields are all strings, exposed through plain getters
 * and setters.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

/**
 * A bank card: holder name, account number, bank and branch.
 */
public class MDLCardInfoObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A String, unlike the numeric ids in other models, so it reads null rather than 0 when unset.
	 */
	private String cardId;
	private String name;
	/**
	 * Kept as text, which preserves leading zeros that a numeric type would drop.
	 */
	private String account;
	private String bankName;
	private String bankAddress;

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

}
