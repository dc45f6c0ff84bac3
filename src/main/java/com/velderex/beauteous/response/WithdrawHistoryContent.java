/*
 * Wraps a list of WithdrawHistoryObject in listData; the field starts null, so getListData returns
 * null until setListData runs.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.WithdrawHistoryObject;

import java.util.ArrayList;

public class WithdrawHistoryContent
{
	private ArrayList< WithdrawHistoryObject > listData;

	public ArrayList< WithdrawHistoryObject > getListData()
	{
		return listData;
	}

	public void setListData( ArrayList< WithdrawHistoryObject > listData )
	{
		this.listData = listData;
	}
}
