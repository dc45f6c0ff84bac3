/*
 * BasicResponse subclass whose obj is a single UserPageObject from the community package.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.community.UserPageObject;

public class UserWholeInfoResponse extends BasicResponse {

	private UserPageObject obj;

	public UserPageObject getObj() {
		return obj;
	}

	public void setObj(UserPageObject obj) {
		this.obj = obj;
	}
	

}
