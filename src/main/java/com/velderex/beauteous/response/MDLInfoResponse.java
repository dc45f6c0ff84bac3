/*
 * Adds an MDLInfoContent payload to BasicResponse; it stays null until setObj runs.
 */
package com.velderex.beauteous.response;

public class MDLInfoResponse extends BasicResponse {
	private MDLInfoContent obj;

	public MDLInfoContent getObj() {
		return obj;
	}

	public void setObj(MDLInfoContent obj) {
		this.obj = obj;
	}
	
}
