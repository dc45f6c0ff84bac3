/*
 * BasicResponse subclass carrying a single FloorFloorReplyObject as obj rather than a list of
 * them.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;

public class NoteFloorFloorReplyResponse extends BasicResponse {
	private FloorFloorReplyObject obj;

	public FloorFloorReplyObject getObj() {
		return obj;
	}

	public void setObj(FloorFloorReplyObject obj) {
		this.obj = obj;
	}

}
