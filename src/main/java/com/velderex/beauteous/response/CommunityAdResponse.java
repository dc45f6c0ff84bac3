/*
 * BasicResponse subtype whose obj payload is a CommunityAdResponseContent.
 */
package com.velderex.beauteous.response;

public class CommunityAdResponse extends BasicResponse {

	private CommunityAdResponseContent obj;

	public CommunityAdResponseContent getObj() {
		return obj;
	}

	public void setObj(CommunityAdResponseContent obj) {
		this.obj = obj;
	}
	
}
