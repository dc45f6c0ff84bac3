/*
 * Holds a NoteFloorObject behind type code 3, the code DiscussDetailSnsItem also sets. The floor
 * reference is its only data and is read through getFloorObject.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.community.NoteFloorObject;

/**
 * 楼中楼最上面的固定的item
 * 
 *
 */
public class DiscussFloorFloorTopItem extends DiscussDetailBaseItem {
	private NoteFloorObject floorObject;

	public DiscussFloorFloorTopItem() {
		type = 3;
	}

	public NoteFloorObject getFloorObject() {
		return floorObject;
	}

	public void setFloorObject(NoteFloorObject floorObject) {
		this.floorObject = floorObject;
	}
}
