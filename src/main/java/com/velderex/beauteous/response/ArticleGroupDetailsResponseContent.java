/*
 * Holds one ArticleGroupObject together with a list of ArticleObject entries from the same
 * payload; both fields start null and stay so until set, so callers should check each before use.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;

import java.util.ArrayList;

public class ArticleGroupDetailsResponseContent {

	private ArticleGroupObject articleGroup;
	private ArrayList<ArticleObject>articles;
	public ArticleGroupObject getArticleGroup() {
		return articleGroup;
	}
	public ArrayList<ArticleObject> getArticles() {
		return articles;
	}
	public void setArticleGroup(ArticleGroupObject articleGroup) {
		this.articleGroup = articleGroup;
	}
	public void setArticles(ArrayList<ArticleObject> articles) {
		this.articles = articles;
	}

	
}
