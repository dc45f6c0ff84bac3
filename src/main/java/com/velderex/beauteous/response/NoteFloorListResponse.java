/*
 * BasicResponse subclass wrapping a NoteFloorListResponseContent page as obj.
 */
package com.velderex.beauteous.response;

public class NoteFloorListResponse extends BasicResponse {
	private NoteFloorListResponseContent obj;

	public NoteFloorListResponseContent getObj() {
		return obj;
	}

	public void setObj(NoteFloorListResponseContent obj) {
		this.obj = obj;
	}

	
}
