/*
 * Extends BasicResponse with one MyMsgNumObject payload, which stays null until setObj stores one.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.MyMsgNumObject;

public class MyMsgNumResponse extends BasicResponse{

	private MyMsgNumObject obj;

	public MyMsgNumObject getObj() {
		return obj;
	}

	public void setObj(MyMsgNumObject obj) {
		this.obj = obj;
	}

}
