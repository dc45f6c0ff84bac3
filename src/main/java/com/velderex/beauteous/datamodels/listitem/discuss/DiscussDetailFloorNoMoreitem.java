package com.velderex.beauteous.datamodels.listitem.discuss;

/**
 * Row code 7. DiscussDetailFloorPicItem sets the same value.
 */
public class DiscussDetailFloorNoMoreitem extends DiscussDetailBaseItem {
	public DiscussDetailFloorNoMoreitem() {
		type = 7;
	}
}
