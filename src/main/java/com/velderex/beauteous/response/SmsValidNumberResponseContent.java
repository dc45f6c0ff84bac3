package com.velderex.beauteous.response;

import java.io.Serializable;

public class SmsValidNumberResponseContent implements Serializable {
	/**
	 * Fixed serialization version, so a stored or passed instance stays readable while the fields
	 * keep their shape.
	 */
	private static final long serialVersionUID = 1L;

	private String checkCode;

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

}
