/*
 * Extends BasicResponse, but obj holds the list of SearchTagObject directly rather than a listData
 * wrapper; null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.SearchTagObject;

import java.util.ArrayList;

public class SearchTagResponse extends BasicResponse
{
	private ArrayList< SearchTagObject > obj;

	public ArrayList< SearchTagObject > getObj()
	{
		return obj;
	}

	public void setObj( ArrayList< SearchTagObject > obj )
	{
		this.obj = obj;
	}

}
