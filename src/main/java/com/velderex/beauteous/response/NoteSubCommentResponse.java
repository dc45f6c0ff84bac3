/*
 * BasicResponse subclass wrapping a NoteSubCommentResponseContent page as obj.
 */
package com.velderex.beauteous.response;

public class NoteSubCommentResponse extends BasicResponse {
	private NoteSubCommentResponseContent obj;

	public NoteSubCommentResponseContent getObj() {
		return obj;
	}

	public void setObj(NoteSubCommentResponseContent obj) {
		this.obj = obj;
	}

	
}
