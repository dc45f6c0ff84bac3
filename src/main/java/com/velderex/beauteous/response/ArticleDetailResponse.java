/*
 * BasicResponse subtype whose obj payload is an ArticleObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleObject;

public class ArticleDetailResponse extends BasicResponse {

	private ArticleObject obj;

	public ArticleObject getObj() {
		return obj;
	}

	public void setObj(ArticleObject obj) {
		this.obj = obj;
	}

	
}
