/*
 * Serializable holder for a list of BoardItemObject entries, null until set; the fixed
 * serialVersionUID keeps earlier serialized forms readable after compatible changes.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BoardItemObject;

import java.io.Serializable;
import java.util.ArrayList;

public class BoardListResponseContent implements Serializable {

	private static final long serialVersionUID = -4877357768325894123L;

	private ArrayList<BoardItemObject> listData;

	public ArrayList<BoardItemObject> getListData()
	{
		return listData;
	}

	public void setListData(ArrayList<BoardItemObject> listData)
	{
		this.listData = listData;
	}

	
}
