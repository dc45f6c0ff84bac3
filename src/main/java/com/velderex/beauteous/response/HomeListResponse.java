/*
 * Home list reply that adds its HomeListContent body as obj on top of BasicResponse.
 */
package com.velderex.beauteous.response;

public class HomeListResponse extends BasicResponse {

	private HomeListContent obj;

	public HomeListContent getObj() {
		return obj;
	}

	public void setObj(HomeListContent obj) {
		this.obj = obj;
	}

}
