/*
 * Home page list entry tagged with type code 2 that wraps one ArticleGroupObject, null until set;
 * it matches UserPageNoteItem except for that code.
 */
package com.velderex.beauteous.datamodels.listitem.userhomepage;

import com.velderex.beauteous.datamodels.ArticleGroupObject;

public class UserPageLiveItem extends LabelBaseItem {
	private ArticleGroupObject articleGroupObject;

	public UserPageLiveItem() {
		super();
		type = 2;
	}

	public ArticleGroupObject getArticleGroupObject() {
		return articleGroupObject;
	}

	public void setArticleGroupObject(ArticleGroupObject articleGroupObject) {
		this.articleGroupObject = articleGroupObject;
	}

}
