/*
 * BasicResponse subtype whose obj payload is an ArticleGroupListResponseContent, null until set.
 */
package com.velderex.beauteous.response;

public class ArticleGroupListResponse extends BasicResponse {

	private ArticleGroupListResponseContent obj;

	public ArticleGroupListResponseContent getObj() {
		return obj;
	}

	public void setObj(ArticleGroupListResponseContent obj) {
		this.obj = obj;
	}

	
}
