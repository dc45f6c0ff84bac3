/*
 * Extends BasicResponse with a HospitalPayLiveObject payload from the ecommerce data models,
 * accessed through getObj and setObj.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.HospitalPayLiveObject;

public class HospitalPayLiveResponse extends BasicResponse{

	private HospitalPayLiveObject obj;

	public HospitalPayLiveObject getObj() {
		return obj;
	}

	public void setObj(HospitalPayLiveObject obj) {
		this.obj = obj;
	}

}
