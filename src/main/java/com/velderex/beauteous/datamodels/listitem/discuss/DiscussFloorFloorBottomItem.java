/*
 * Holds a NoteFloorObject behind type code 5, the same code DiscussDetailTipItem sets, so anything
 * that chooses a view by getType alone treats the two alike.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.community.NoteFloorObject;

/**
 * 楼中楼最底部的item
 * 
 * */
public class DiscussFloorFloorBottomItem extends DiscussDetailBaseItem {
	private NoteFloorObject floorObject;

	public DiscussFloorFloorBottomItem() {
		type = 5;
	}

	public NoteFloorObject getFloorObject() {
		return floorObject;
	}

	public void setFloorObject(NoteFloorObject floorObject) {
		this.floorObject = floorObject;
	}
}
