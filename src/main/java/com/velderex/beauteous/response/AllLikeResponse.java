/*
 * BasicResponse subclass whose payload obj is a list of Long values.
 */
package com.velderex.beauteous.response;

import java.util.ArrayList;

public class AllLikeResponse extends BasicResponse {
	private ArrayList<Long> obj;

	public ArrayList<Long> getObj() {
		return obj;
	}

	public void setObj(ArrayList<Long> obj) {
		this.obj = obj;
	}

}
