/*
 * Extends BasicResponse with one PicObject payload, which stays null until setObj stores one.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.PicObject;

public class PicUploadResponse  extends BasicResponse{

	private PicObject obj;

	public PicObject getObj() {
		return obj;
	}

	public void setObj(PicObject obj) {
		this.obj = obj;
	}

}
