/*
 * BasicResponse subtype whose obj payload is a CommentResponseContent.
 */
package com.velderex.beauteous.response;

public class CommentsResponse extends BasicResponse {
	
	private CommentResponseContent obj;

	public CommentResponseContent getObj() {
		return obj;
	}

	public void setObj(CommentResponseContent obj) {
		this.obj = obj;
	}

}
