package com.velderex.beauteous.response;

public class PicUploadDomainResponse extends BasicResponse {
	/**
	 * The upload domain to use for pictures.
	 */
	private String obj;

	public String getObj() {
		return obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}

}
