/*
 * Adds a package-private HomeFansContent payload to the fields inherited from BasicResponse.
 */
package com.velderex.beauteous.response;

public class HomeFansRespone extends BasicResponse{
	HomeFansContent obj;

	public HomeFansContent getObj() {
		return obj;
	}

	public void setObj(HomeFansContent obj) {
		this.obj = obj;
	}
}
