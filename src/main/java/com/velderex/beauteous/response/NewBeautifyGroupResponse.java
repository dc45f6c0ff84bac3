/*
 * Extends BasicResponse with an OperationObject payload, which stays null until setObj stores one.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.OperationObject;

public class NewBeautifyGroupResponse extends BasicResponse{

	private OperationObject obj;

	public OperationObject getObj() {
		return obj;
	}

	public void setObj(OperationObject obj) {
		this.obj = obj;
	}

}
