/*
 * Extends BasicResponse with a SearchWholeResponseContent payload in obj, null until set.
 */
package com.velderex.beauteous.response;

public class SearchWholeResponse extends BasicResponse
{
	SearchWholeResponseContent obj;

	public SearchWholeResponseContent getObj()
	{
		return obj;
	}

	public void setObj( SearchWholeResponseContent obj )
	{
		this.obj = obj;
	}
}
