/*
 * A row with type code 15 that points at a floor and its index and has no content of its own. Its
 * floor_index is 0 until setFloor_index is called.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.community.NoteFloorObject;

public class DiscussDetailFloorMoreItem extends DiscussDetailBaseItem {
	private NoteFloorObject floorObject;
	private int floor_index;

	public DiscussDetailFloorMoreItem() {
		type = 15;
	}

	public int getFloor_index() {
		return floor_index;
	}

	public void setFloor_index(int floor_index) {
		this.floor_index = floor_index;
	}

	public NoteFloorObject getFloorObject() {
		return floorObject;
	}

	public void setFloorObject(NoteFloorObject floorObject) {
		this.floorObject = floorObject;
	}
}
