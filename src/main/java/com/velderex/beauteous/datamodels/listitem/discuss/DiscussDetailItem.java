/*
 * The row with type code 0, the lowest code here, holding an article object through its own getter
 * and setter.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;

public class DiscussDetailItem extends DiscussDetailBaseItem {
	private BeautifyAricleObject aricleObject;

	public DiscussDetailItem() {
		type = 0;
	}

	public BeautifyAricleObject getAricleObject() {
		return aricleObject;
	}

	public void setAricleObject(BeautifyAricleObject aricleObject) {
		this.aricleObject = aricleObject;
	}
}
