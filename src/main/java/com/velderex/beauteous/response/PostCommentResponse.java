/*
 * Extends BasicResponse with one CommentObject payload, the same payload type FloorDetailResponse
 * carries.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.CommentObject;

public class PostCommentResponse extends BasicResponse{

	private CommentObject obj;

	public CommentObject getObj() {
		return obj;
	}

	public void setObj(CommentObject obj) {
		this.obj = obj;
	}
	
	
}
