/*
 * A row with type code 1 holding an article object. DiscussDetailItem and DiscussDetailSnsItem
 * hold the same kind of object, so only the type code separates these rows.
 */
package com.velderex.beauteous.datamodels.listitem.discuss;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;

public class DiscussDetailContentItem extends DiscussDetailBaseItem {
	private BeautifyAricleObject articleObject;

	public DiscussDetailContentItem() {
		type = 1;
	}

	public BeautifyAricleObject getArticleObject() {
		return articleObject;
	}

	public void setArticleObject(BeautifyAricleObject articleObject) {
		this.articleObject = articleObject;
	}

}
