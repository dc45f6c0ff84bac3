/*
 * Extends BasicResponse with a list of PrivicyMsgObject entries held directly in obj, with no
 * content wrapper; the list starts null.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.PrivicyMsgObject;

import java.util.ArrayList;

public class PrivicyDetailResponse extends BasicResponse{

	private ArrayList<PrivicyMsgObject> obj;

	public ArrayList<PrivicyMsgObject> getObj() {
		return obj;
	}

	public void setObj(ArrayList<PrivicyMsgObject> obj) {
		this.obj = obj;
	}

}
