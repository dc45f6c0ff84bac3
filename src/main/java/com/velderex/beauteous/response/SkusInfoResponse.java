/*
 * Extends BasicResponse with a single SkusInfoObject payload in obj, null until setObj runs.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.SkusInfoObject;

public class SkusInfoResponse extends BasicResponse
{
	private SkusInfoObject obj;

	public SkusInfoObject getObj()
	{
		return obj;
	}

	public void setObj( SkusInfoObject obj )
	{
		this.obj = obj;
	}
}
