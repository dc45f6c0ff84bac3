/*
 * Extends BasicResponse with one VoucherNumObject payload in obj, which stays null until setObj is
 * called.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.VoucherNumObject;

public class VoucherNumResponse extends BasicResponse
{
	private VoucherNumObject obj;

	public VoucherNumObject getObj()
	{
		return obj;
	}

	public void setObj( VoucherNumObject obj )
	{
		this.obj = obj;
	}	
}
