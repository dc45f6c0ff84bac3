/*
 * Extends BasicResponse with a single GainMoneyResponseContent payload exposed through getObj and
 * setObj.
 */
package com.velderex.beauteous.response;

public class GainMoneyResponse extends BasicResponse{
	
	private GainMoneyResponseContent obj;

	public GainMoneyResponseContent getObj() {
		return obj;
	}

	public void setObj(GainMoneyResponseContent obj) {
		this.obj = obj;
	}

}
