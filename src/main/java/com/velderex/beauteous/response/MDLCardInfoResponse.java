/*
 * Extends BasicResponse with one MDLCardInfoObject payload, which stays null until setObj stores
 * one.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.MDLCardInfoObject;

public class MDLCardInfoResponse extends BasicResponse{
	
	private MDLCardInfoObject obj;

	public MDLCardInfoObject getObj() {
		return obj;
	}

	public void setObj(MDLCardInfoObject obj) {
		this.obj = obj;
	}

}
