/*
 * Extends BasicResponse with a StockInventoryListContent payload in obj, null until set.
 */
package com.velderex.beauteous.response;

public class StockInventoryListResponse extends BasicResponse
{

	private StockInventoryListContent obj;

	public StockInventoryListContent getObj()
	{
		return obj;
	}

	public void setObj( StockInventoryListContent obj )
	{
		this.obj = obj;
	}
}
