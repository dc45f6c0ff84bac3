/*
 * BasicResponse subclass whose obj is a HospitalPageObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.HospitalPageObject;

public class HospitalUpdateResponse extends BasicResponse {
	private HospitalPageObject obj;

	public HospitalPageObject getObj() {
		return obj;
	}

	public void setObj(HospitalPageObject obj) {
		this.obj = obj;
	}
	

}
