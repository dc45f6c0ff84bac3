/*
 * BasicResponse subclass wrapping a NoteListResponseContent page as obj.
 */
package com.velderex.beauteous.response;

public class NotelistResponse extends BasicResponse {
	private NoteListResponseContent obj;

	public NoteListResponseContent getObj() {
		return obj;
	}

	public void setObj(NoteListResponseContent obj) {
		this.obj = obj;
	}

	
}
