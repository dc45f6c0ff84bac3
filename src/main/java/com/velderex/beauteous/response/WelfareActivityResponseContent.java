/*
 * Serializable wrapper for a list of WelfareActivityObject, null until set; it declares no
 * serialVersionUID, so the runtime derives one from the class shape.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.WelfareActivityObject;

import java.io.Serializable;
import java.util.ArrayList;

public class WelfareActivityResponseContent implements Serializable
{
    ArrayList< WelfareActivityObject > listData ;

	public ArrayList< WelfareActivityObject > getListData()
	{
		return listData;
	}

	public void setListData( ArrayList< WelfareActivityObject > listData )
	{
		this.listData = listData;
	}
}
