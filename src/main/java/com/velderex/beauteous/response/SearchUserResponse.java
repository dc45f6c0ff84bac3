/*
 * Extends BasicResponse with a NormalUserContent payload in obj, null until set.
 */
package com.velderex.beauteous.response;

public class SearchUserResponse extends BasicResponse
{
	private NormalUserContent obj;

	public NormalUserContent getObj()
	{
		return obj;
	}

	public void setObj( NormalUserContent obj )
	{
		this.obj = obj;
	}
}
