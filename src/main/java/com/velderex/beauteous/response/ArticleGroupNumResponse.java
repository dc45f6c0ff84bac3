/*
 * BasicResponse subtype whose obj payload is an ArticleGroupNumObject, null until set.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleGroupNumObject;

public class ArticleGroupNumResponse extends BasicResponse {

	private ArticleGroupNumObject obj;

	public ArticleGroupNumObject getObj() {
		return obj;
	}

	public void setObj(ArticleGroupNumObject obj) {
		this.obj = obj;
	}

	
}
