/*
 * BasicResponse subclass wrapping one MyReplyObject page of replies as obj.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.mine.MyReplyObject;

public class MyReplyResponse extends BasicResponse {
	private MyReplyObject obj;

	public MyReplyObject getObj() {
		return obj;
	}

	public void setObj(MyReplyObject obj) {
		this.obj = obj;
	}
	
}
