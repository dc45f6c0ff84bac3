/*
 * BasicResponse subclass whose obj is one BeautifyGroupObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyGroupObject;

public class PublishBeautifyResponse extends BasicResponse {
	
	private BeautifyGroupObject obj;
	public BeautifyGroupObject getObj() {
		return obj;
	}
	public void setObj(BeautifyGroupObject obj) {
		this.obj = obj;
	}
	
	

}
