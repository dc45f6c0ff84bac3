/*
 * Carries an id plus the insurant's ID card number, mobile number and name as plain strings, with
 * a getter and setter for each and no format checks.
 */
package com.velderex.beauteous.datamodels;

import java.io.Serializable;

public class InsuranceInfoObject implements Serializable{

	private long id;
	/**
	 * Stored and returned exactly as given; nothing here validates or masks the card number.
	 */
	private String insurantIdCard;
	private String insurantMobile;
	private String insurantName;
	public long getId() {
		return id;
	}
	public String getInsurantIdCard() {
		return insurantIdCard;
	}
	public String getInsurantMobile() {
		return insurantMobile;
	}
	public String getInsurantName() {
		return insurantName;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setInsurantIdCard(String insurantIdCard) {
		this.insurantIdCard = insurantIdCard;
	}
	public void setInsurantMobile(String insurantMobile) {
		this.insurantMobile = insurantMobile;
	}
	public void setInsurantName(String insurantName) {
		this.insurantName = insurantName;
	}
}
