/*
 * Extends BasicResponse with a SmsValidNumberResponseContent payload in obj, null until setObj
 * runs.
 */
package com.velderex.beauteous.response;

public class SmsValidNumberResponse extends BasicResponse
{
	private SmsValidNumberResponseContent obj;

	public SmsValidNumberResponseContent getObj()
	{
		return obj;
	}

	public void setObj( SmsValidNumberResponseContent obj )
	{
		this.obj = obj;
	}

}
