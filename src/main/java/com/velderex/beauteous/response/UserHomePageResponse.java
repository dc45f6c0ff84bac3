/*
 * Extends BasicResponse with a single UserInfoObject payload in obj, null until setObj runs.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.UserInfoObject;

public class UserHomePageResponse extends BasicResponse
{
	private UserInfoObject obj;

	public UserInfoObject getObj()
	{
		return obj;
	}

	public void setObj( UserInfoObject obj )
	{
		this.obj = obj;
	}
	

}
