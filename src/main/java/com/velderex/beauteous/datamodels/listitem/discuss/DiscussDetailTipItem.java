/*
 * A row with no data of its own, type code 5, a code DiscussFloorFloorBottomItem also sets.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

/**
 * 普通的标题item
 * 
 *
 */
public class DiscussDetailTipItem extends DiscussDetailBaseItem {
	
	public DiscussDetailTipItem() {
		type = 5;
	}
}
