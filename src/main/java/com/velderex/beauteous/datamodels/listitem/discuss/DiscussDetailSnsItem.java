/*
 * A row with type code 3 holding an article object. DiscussFloorFloorTopItem sets the same code 3,
 * so type alone cannot tell the two apart.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;

public class DiscussDetailSnsItem extends DiscussDetailBaseItem {
	private BeautifyAricleObject aricleObject;

	public DiscussDetailSnsItem() {
		type = 3;
	}

	public BeautifyAricleObject getAricleObject() {
		return aricleObject;
	}

	public void setAricleObject(BeautifyAricleObject aricleObject) {
		this.aricleObject = aricleObject;
	}

}
