/*
 * BasicResponse subclass wrapping one BeautifyDetailsHeaderContent as obj, null until set.
 */
package com.velderex.beauteous.response;

public class BeautifyDetailsHeaderResponse extends BasicResponse {
	private BeautifyDetailsHeaderContent obj;

	public BeautifyDetailsHeaderContent getObj() {
		return obj;
	}

	public void setObj(BeautifyDetailsHeaderContent obj) {
		this.obj = obj;
	}
	
}
