/*
 * Extends BasicResponse with a MsgWholeResponseContent payload, read via getObj and replaced via
 * setObj.
 */
package com.velderex.beauteous.response;

public class MsgWholeResponse extends BasicResponse{

	private MsgWholeResponseContent obj;

	public MsgWholeResponseContent getObj() {
		return obj;
	}

	public void setObj(MsgWholeResponseContent obj) {
		this.obj = obj;
	}

}
