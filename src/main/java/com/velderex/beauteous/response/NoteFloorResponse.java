/*
 * BasicResponse subclass carrying one NoteFloorObject as obj, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.community.NoteFloorObject;

public class NoteFloorResponse extends BasicResponse {
	private NoteFloorObject obj;

	public NoteFloorObject getObj() {
		return obj;
	}

	public void setObj(NoteFloorObject obj) {
		this.obj = obj;
	}

	

	
}
