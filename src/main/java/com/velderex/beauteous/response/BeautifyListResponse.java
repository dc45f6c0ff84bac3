/*
 * BasicResponse subclass wrapping a BeautifyListContent page as obj.
 */
package com.velderex.beauteous.response;

public class BeautifyListResponse extends BasicResponse {
	private BeautifyListContent obj;

	public BeautifyListContent getObj() {
		return obj;
	}

	public void setObj(BeautifyListContent obj) {
		this.obj = obj;
	}

}
