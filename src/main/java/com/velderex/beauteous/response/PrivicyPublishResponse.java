/*
 * Extends BasicResponse with a single PrivicyMsgObject payload, which stays null until setObj
 * stores one.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.PrivicyMsgObject;

public class PrivicyPublishResponse extends BasicResponse{

	private PrivicyMsgObject obj;

	public PrivicyMsgObject getObj() {
		return obj;
	}

	public void setObj(PrivicyMsgObject obj) {
		this.obj = obj;
	}

}
