/*
 * Adds one HospitalListResponseContent payload, exposed through getObj and setObj, to
 * BasicResponse.
 */
package com.velderex.beauteous.response;

public class HospitalListResponse extends BasicResponse {

	private HospitalListResponseContent obj;

	public HospitalListResponseContent getObj() {
		return obj;
	}

	public void setObj(HospitalListResponseContent obj) {
		this.obj = obj;
	}

}
