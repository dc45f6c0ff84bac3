package com.velderex.beauteous.datamodels.listitem.discuss;

/**
 * Row code 8, a code no other row of a note's detail uses (7 is a floor's picture).
 */
public class DiscussDetailFloorNoMoreitem extends DiscussDetailBaseItem {
	public DiscussDetailFloorNoMoreitem() {
		type = 8;
	}
}
