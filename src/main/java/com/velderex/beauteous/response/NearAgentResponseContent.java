/*
 * Serializable holder for a list of NearAgentObject entries that starts empty; getListData returns
 * the stored list itself.
 */
package com.velderex.beauteous.response;

import java.io.Serializable;
import java.util.ArrayList;

public class NearAgentResponseContent implements Serializable{

	private ArrayList<NearAgentObject> listData = new ArrayList<NearAgentObject>();

	public ArrayList<NearAgentObject> getListData() {
		return listData;
	}

	public void setListData(ArrayList<NearAgentObject> listData) {
		this.listData = listData;
	}
	
}
