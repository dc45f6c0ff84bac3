/*
 * BasicResponse subtype whose obj payload is an AppUpdateObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.AppUpdateObject;

public class AppUpdateResponse extends BasicResponse {

	private AppUpdateObject obj;

	public AppUpdateObject getObj() {
		return obj;
	}

	public void setObj(AppUpdateObject obj) {
		this.obj = obj;
	}
	
}
