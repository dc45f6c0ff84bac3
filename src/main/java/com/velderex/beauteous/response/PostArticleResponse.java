/*
 * Extends BasicResponse with one ArticleObject payload, which stays null until setObj stores one.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleObject;

public class PostArticleResponse extends BasicResponse{

	private ArticleObject  obj;

	public ArticleObject  getObj() {
		return obj;
	}

	public void setObj(ArticleObject  obj) {
		this.obj = obj;
	}
	
}
