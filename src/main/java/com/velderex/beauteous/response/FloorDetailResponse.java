/*
 * Pairs the fields inherited from BasicResponse with one CommentObject payload, which getObj reads
 * and setObj replaces.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.CommentObject;

public class FloorDetailResponse extends BasicResponse{

	private CommentObject obj;

	public CommentObject getObj() {
		return obj;
	}

	public void setObj(CommentObject obj) {
		this.obj = obj;
	}
}
