/*
 * Adds a HomeDataContent payload, read through getObj and replaced by setObj, to BasicResponse.
 */
package com.velderex.beauteous.response;

public class HomeDataResponse extends BasicResponse{

 private HomeDataContent obj;

public HomeDataContent getObj() {
	return obj;
}

public void setObj(HomeDataContent obj) {
	this.obj = obj;
}


}
