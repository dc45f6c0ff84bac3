/*
 * Extends BasicResponse with a RecommendAppsResponseContent payload in obj, null until set.
 */
package com.velderex.beauteous.response;

public class RecommendAppsResponse extends BasicResponse
{
	private RecommendAppsResponseContent obj;

	public RecommendAppsResponseContent getObj()
	{
		return obj;
	}

	public void setObj( RecommendAppsResponseContent obj )
	{
		this.obj = obj;
	}

}
