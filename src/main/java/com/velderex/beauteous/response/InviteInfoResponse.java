/*
 * Invite info reply that wraps an InviteInfoContent body as obj on top of BasicResponse.
 */
package com.velderex.beauteous.response;

public class InviteInfoResponse extends BasicResponse {

	private InviteInfoContent obj;

	public InviteInfoContent getObj() {
		return obj;
	}

	public void setObj(InviteInfoContent obj) {
		this.obj = obj;
	}

}
