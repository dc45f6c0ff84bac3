/*
 * Extends BasicResponse with an UploadTokenContent payload in obj, null until set.
 */
package com.velderex.beauteous.response;

public class UploadTokenResponse extends BasicResponse
{

    private UploadTokenContent obj;

	public UploadTokenContent getObj()
	{
		return obj;
	}

	public void setObj( UploadTokenContent obj )
	{
		this.obj = obj;
	}
}
