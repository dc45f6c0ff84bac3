/*
 * A row with type code 2 holding one picture object. Unlike DiscussDetailFloorPicItem, it has no
 * floor or index attached.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.PicObject;

public class DiscussDetailPicItem extends DiscussDetailBaseItem {
	private PicObject picObject;

	public DiscussDetailPicItem() {
		type = 2;
	}

	public PicObject getPicObject() {
		return picObject;
	}

	public void setPicObject(PicObject picObject) {
		this.picObject = picObject;
	}

}
