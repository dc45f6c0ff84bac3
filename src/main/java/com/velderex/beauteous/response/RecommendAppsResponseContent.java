/*
 * Wraps a list of RecommendAppObject in listData, null until set; writing it through Java
 * serialization needs each element to be serializable too.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.RecommendAppObject;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendAppsResponseContent implements Serializable
{
	/**
	 * Fixed so that serialized forms stay compatible across changes to the class.
	 */
	private static final long serialVersionUID = 1694976157109350857L;

	private ArrayList< RecommendAppObject > listData;

	public ArrayList< RecommendAppObject > getListData()
	{
		return listData;
	}

	public void setListData( ArrayList< RecommendAppObject > listData )
	{
		this.listData = listData;
	}

}
