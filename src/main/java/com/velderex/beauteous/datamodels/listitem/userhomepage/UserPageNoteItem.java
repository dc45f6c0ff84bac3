/*
 * Home page list entry tagged with type code 3 that wraps one ArticleGroupObject, null until set;
 * it matches UserPageLiveItem except for that code.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

public class UserPageNoteItem extends LabelBaseItem {
	private ArticleGroupObject articleGroupObject;

	public UserPageNoteItem() {
		super();
		type = 3;
	}

	public ArticleGroupObject getArticleGroupObject() {
		return articleGroupObject;
	}

	public void setArticleGroupObject(ArticleGroupObject articleGroupObject) {
		this.articleGroupObject = articleGroupObject;
	}
}
