/*
 * BasicResponse subclass wrapping one BeautifySequenceHeaderContent as obj, null until set.
 */
package com.velderex.beauteous.response;

public class BeautifySequenceHeaderResponse extends BasicResponse {
	private BeautifySequenceHeaderContent obj;

	public BeautifySequenceHeaderContent getObj() {
		return obj;
	}

	public void setObj(BeautifySequenceHeaderContent obj) {
		this.obj = obj;
	}
	
}
