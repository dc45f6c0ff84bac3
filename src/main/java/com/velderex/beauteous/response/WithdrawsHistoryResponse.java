/*
 * Extends BasicResponse with a WithdrawHistoryContent payload in obj, null until set.
 */
package com.velderex.beauteous.response;

public class WithdrawsHistoryResponse extends BasicResponse
{
	private WithdrawHistoryContent obj;

	public WithdrawHistoryContent getObj()
	{
		return obj;
	}

	public void setObj( WithdrawHistoryContent obj )
	{
		this.obj = obj;
	}
}
