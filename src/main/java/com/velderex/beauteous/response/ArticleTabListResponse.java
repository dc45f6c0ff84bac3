/*
 * BasicResponse subtype whose obj payload is an ArticleTabListResponseContent.
 */
package com.velderex.beauteous.response;

public class ArticleTabListResponse extends BasicResponse {

	private ArticleTabListResponseContent obj;

	public ArticleTabListResponseContent getObj() {
		return obj;
	}

	public void setObj(ArticleTabListResponseContent obj) {
		this.obj = obj;
	}

}
