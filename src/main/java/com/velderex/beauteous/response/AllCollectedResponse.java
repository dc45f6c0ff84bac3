/*
 * BasicResponse subtype whose obj payload is an AllCollectedResponseContent, null until set.
 */
package com.velderex.beauteous.response;

public class AllCollectedResponse extends BasicResponse {

	private AllCollectedResponseContent obj;

	public AllCollectedResponseContent getObj() {
		return obj;
	}

	public void setObj(AllCollectedResponseContent obj) {
		this.obj = obj;
	}

	
}
