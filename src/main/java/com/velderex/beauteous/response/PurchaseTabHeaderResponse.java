/*
 * Extends BasicResponse with one PurchaseTabHeaderContent payload in obj, null until setObj runs.
 */
package com.velderex.beauteous.response;

public class PurchaseTabHeaderResponse extends BasicResponse
{
	PurchaseTabHeaderContent obj;

	public PurchaseTabHeaderContent getObj()
	{
		return obj;
	}

	public void setObj( PurchaseTabHeaderContent obj )
	{
		this.obj = obj;
	}
}
