/*
 * Extends BasicResponse with a MyMsgResponseContent payload exposed through getObj and setObj.
 */
package com.velderex.beauteous.response;

public class MyMsgResponse extends BasicResponse{

	private MyMsgResponseContent obj;

	public MyMsgResponseContent getObj() {
		return obj;
	}

	public void setObj(MyMsgResponseContent obj) {
		this.obj = obj;
	}

}
