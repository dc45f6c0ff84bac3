/*
 * Wraps a list of SearchWholeObject that starts empty, so getListData is non-null until
 * setListData stores another reference, possibly null.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.SearchWholeObject;

import java.util.ArrayList;

public class SearchWholeResponseContent
{
	ArrayList< SearchWholeObject > listData = new ArrayList< SearchWholeObject >();

	public ArrayList< SearchWholeObject > getListData()
	{
		return listData;
	}

	public void setListData( ArrayList< SearchWholeObject > listData )
	{
		this.listData = listData;
	}
}
