/*
 * Reply for the invited list that reuses NormalUserContent as its obj body on top of
 * BasicResponse.
 */
package com.velderex.beauteous.response;

public class InvitedListResponse extends BasicResponse {
	private NormalUserContent obj;

	public NormalUserContent getObj() {
		return obj;
	}

	public void setObj(NormalUserContent obj) {
		this.obj = obj;
	}

}
