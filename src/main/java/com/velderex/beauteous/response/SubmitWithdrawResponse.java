/*
 * Extends BasicResponse with a SubmitWithdrawContent payload in obj, null until set.
 */
package com.velderex.beauteous.response;

public class SubmitWithdrawResponse extends BasicResponse
{
	private SubmitWithdrawContent obj;

	public SubmitWithdrawContent getObj()
	{
		return obj;
	}

	public void setObj( SubmitWithdrawContent obj )
	{
		this.obj = obj;
	}
}
