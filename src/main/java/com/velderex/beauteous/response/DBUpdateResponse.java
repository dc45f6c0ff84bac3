/*
 * BasicResponse subtype whose obj payload is a DBUpdateContent.
 */
package com.velderex.beauteous.response;

public class DBUpdateResponse extends BasicResponse {

	private DBUpdateContent obj;

	public DBUpdateContent getObj() {
		return obj;
	}

	public void setObj(DBUpdateContent obj) {
		this.obj = obj;
	}

	
}
