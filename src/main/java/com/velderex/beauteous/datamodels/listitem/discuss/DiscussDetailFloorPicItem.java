/*
 * A row holding one picture of a floor, together with the floor object and the floor's index. A
 * floor with several pictures can therefore give several such rows that share one NoteFloorObject.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;

public class DiscussDetailFloorPicItem extends DiscussDetailBaseItem {
	/**
	 * Capitalised, unlike the same field in the other floor rows, but the accessors are still
	 * named getFloor_index and setFloor_index, so callers see the usual names.
	 */
	private int Floor_index;
	private PicObject picObject;
	private NoteFloorObject floorObject;

	public int getFloor_index() {
		return Floor_index;
	}

	public void setFloor_index(int floor_index) {
		Floor_index = floor_index;
	}

	public NoteFloorObject getFloorObject() {
		return floorObject;
	}

	public void setFloorObject(NoteFloorObject floorObject) {
		this.floorObject = floorObject;
	}

	/**
	 * Row code 7, a floor's picture in DiscussDetailAdapter.
	 */
	public DiscussDetailFloorPicItem() {
		type = 7;
	}

	public PicObject getPicObject() {
		return picObject;
	}

	public void setPicObject(PicObject picObject) {
		this.picObject = picObject;
	}

}
