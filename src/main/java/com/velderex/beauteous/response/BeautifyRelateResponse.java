/*
 * BasicResponse subclass whose obj is a bare list of BeautifyListItemObject, with no hasNext flag
 * like the paged content classes carry.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BeautifyListItemObject;

import java.util.ArrayList;

public class BeautifyRelateResponse extends BasicResponse {
	private ArrayList<BeautifyListItemObject> obj;

	public ArrayList<BeautifyListItemObject> getObj() {
		return obj;
	}

	public void setObj(ArrayList<BeautifyListItemObject> obj) {
		this.obj = obj;
	}

	

}
