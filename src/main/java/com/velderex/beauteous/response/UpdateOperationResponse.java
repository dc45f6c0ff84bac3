/*
 * BasicResponse subclass whose obj is one BeautifyGroupObject, the same payload type as
 * PublishBeautifyResponse.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyGroupObject;

public class UpdateOperationResponse extends BasicResponse {

	private BeautifyGroupObject obj;
	public BeautifyGroupObject getObj() {
		return obj;
	}
	public void setObj(BeautifyGroupObject obj) {
		this.obj = obj;
	}
	
	
}
