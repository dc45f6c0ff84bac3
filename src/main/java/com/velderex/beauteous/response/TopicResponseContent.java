/*
 * Wraps a list of BlockItemObject that starts empty, so getListData is non-null until setListData
 * stores another reference, possibly null.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BlockItemObject;

import java.util.ArrayList;

public class TopicResponseContent
{
	ArrayList<BlockItemObject> listData = new ArrayList<BlockItemObject>() ;

	public ArrayList<BlockItemObject> getListData()
	{
		return listData;
	}

	public void setListData( ArrayList<BlockItemObject> listData )
	{
		this.listData = listData;
	}

}
