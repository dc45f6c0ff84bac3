/*
 * BasicResponse subclass carrying a DoctorAndHospitalTypesObject as obj, built the same way as
 * DocAndHosResponse.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.mine.DoctorAndHospitalTypesObject;

public class DoctorAndHospitalTypesResponse extends BasicResponse {
	private DoctorAndHospitalTypesObject obj;

	public DoctorAndHospitalTypesObject getObj() {
		return obj;
	}

	public void setObj(DoctorAndHospitalTypesObject obj) {
		this.obj = obj;
	}
	
	
}
