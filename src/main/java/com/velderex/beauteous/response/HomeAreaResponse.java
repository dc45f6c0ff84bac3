/*
 * Adds a HomeCardContent payload, held in a package-private field, to the fields of BasicResponse.
 */
package com.velderex.beauteous.response;

public class HomeAreaResponse extends BasicResponse{
	HomeCardContent obj;

	public HomeCardContent getObj() {
		return obj;
	}

	public void setObj(HomeCardContent obj) {
		this.obj = obj;
	}

}
