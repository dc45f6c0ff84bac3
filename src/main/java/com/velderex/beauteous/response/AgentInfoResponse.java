/*
 * BasicResponse subtype adding an AgentObject payload, obj, which stays null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ecommerce.AgentObject;

public class AgentInfoResponse extends BasicResponse {

	private AgentObject obj;

	public AgentObject getObj() {
		return obj;
	}

	public void setObj(AgentObject obj) {
		this.obj = obj;
	}

	
}
