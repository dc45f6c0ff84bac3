/*
 * BasicResponse subclass whose obj is a DoctorPageObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.DoctorPageObject;

public class DoctorUpdateResponse extends BasicResponse {
	private DoctorPageObject obj;

	public DoctorPageObject getObj() {
		return obj;
	}

	public void setObj(DoctorPageObject obj) {
		this.obj = obj;
	}

	

}
