/*
 * Reply whose obj body is a bare list of MyPrivicyListObject entries rather than a content
 * wrapper; it stays null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.MyPrivicyListObject;

import java.util.ArrayList;

public class MyPrivicyListResponse extends BasicResponse {
	private ArrayList<MyPrivicyListObject> obj;

	public ArrayList<MyPrivicyListObject> getObj() {
		return obj;
	}

	public void setObj(ArrayList<MyPrivicyListObject> obj) {
		this.obj = obj;
	}
}
