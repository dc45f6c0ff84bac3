/*
 * Serializable holder for one upload token string.
 */
package com.velderex.beauteous.response;

import java.io.Serializable;

public class UploadTokenContent implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uptoken;

	public String getUptoken() {
		return uptoken;
	}

	public void setUptoken(String uptoken) {
		this.uptoken = uptoken;
	}

}
