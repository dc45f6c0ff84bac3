/*
 * Collects the card holder, card number, bank, province and city for a refund. It offers setters
 * only and, unlike the other models here, does not implement Serializable.
 */
package com.velderex.beauteous.datamodels;

/**
 * Bank card details entered for a refund.
 */
public class BankCardInfo {
	private String name;
	private String cardNum;
	private String bank;
	private String province;
	private String city;

	public void setName(String name) {
		this.name = name;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
