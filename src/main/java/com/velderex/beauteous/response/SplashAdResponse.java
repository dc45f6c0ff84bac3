/*
 * Extends BasicResponse with a single BlockItemObject in obj rather than a list, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BlockItemObject;

public class SplashAdResponse extends BasicResponse
{

	private BlockItemObject obj;

	public BlockItemObject getObj()
	{
		return obj;
	}

	public void setObj( BlockItemObject obj )
	{
		this.obj = obj;
	}

}
