/*
 * BasicResponse subclass wrapping a BeautifySequenceListContent page as obj.
 */
package com.velderex.beauteous.response;

public class BeautifySequenceListResponse extends BasicResponse {
	private BeautifySequenceListContent obj;

	public BeautifySequenceListContent getObj() {
		return obj;
	}

	public void setObj(BeautifySequenceListContent obj) {
		this.obj = obj;
	}
	
}
