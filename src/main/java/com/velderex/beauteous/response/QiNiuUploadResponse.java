package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.PicObject;

/**
 * Does not extend BasicResponse; carries its own error text beside the uploaded picture in obj.
 */
public class QiNiuUploadResponse
{

	private String error;

	private PicObject obj;

	/**
	 * @return the error
	 */
	public String getError()
	{
		return error;
	}

	/**
	 * @return the obj
	 */
	public PicObject getObj()
	{
		return obj;
	}

	/**
	 * @param error
	 *            the error to set
	 */
	public void setError( String error )
	{
		this.error = error;
	}

	/**
	 * @param obj
	 *            the obj to set
	 */
	public void setObj( PicObject obj )
	{
		this.obj = obj;
	}

}
