/*
 * Extends BasicResponse with an OperationObject payload, the same type NewBeautifyGroupResponse
 * carries.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.OperationObject;

public class ProjectInfoResponse extends BasicResponse{
 private OperationObject obj;

public OperationObject getObj() {
	return obj;
}

public void setObj(OperationObject obj) {
	this.obj = obj;
}
 
 

}
