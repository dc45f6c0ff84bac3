/*
 * BasicResponse subtype whose obj payload is an ArticleGroupDetailsResponseContent, null until
 * set.
 */
package com.velderex.beauteous.response;

public class ArticleGroupDetailsResponse extends BasicResponse {

	private ArticleGroupDetailsResponseContent obj;

	public ArticleGroupDetailsResponseContent getObj() {
		return obj;
	}

	public void setObj(ArticleGroupDetailsResponseContent obj) {
		this.obj = obj;
	}

	
}
