/*
 * Welfare reply that wraps a WelfareResponseContent body as obj on top of BasicResponse.
 */
package com.velderex.beauteous.response;

public class WelfareResponse extends BasicResponse {

	private WelfareResponseContent obj;

	public WelfareResponseContent getObj() {
		return obj;
	}

	public void setObj(WelfareResponseContent obj) {
		this.obj = obj;
	}

}
