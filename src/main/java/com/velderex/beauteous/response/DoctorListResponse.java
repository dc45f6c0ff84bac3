/*
 * BasicResponse subtype whose obj payload is a DoctorListResponseContent.
 */
package com.velderex.beauteous.response;

public class DoctorListResponse extends BasicResponse {

	private DoctorListResponseContent obj;

	public DoctorListResponseContent getObj()
	{
		return obj;
	}

	public void setObj(DoctorListResponseContent obj)
	{
		this.obj = obj;
	}

}
