/*
 * Wraps a list of StockInventoryObject in listData; the field starts null, so getListData returns
 * null until setListData runs.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.StockInventoryObject;

import java.util.ArrayList;

public class StockInventoryListContent
{
	private ArrayList< StockInventoryObject > listData;

	public ArrayList< StockInventoryObject > getListData()
	{
		return listData;
	}

	public void setListData( ArrayList< StockInventoryObject > listData )
	{
		this.listData = listData;
	}

}
