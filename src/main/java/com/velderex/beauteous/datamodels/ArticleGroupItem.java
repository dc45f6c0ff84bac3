/*
 * Tags a list entry with one of six type codes and carries an article group or a project-type item
 * as its payload. type starts at 0 (TYPE_ARTICLE_CONTENT) and articleGroupObject starts non-null,
 * while item stays null until setItem runs.
 */
package com.velderex.beauteous.datamodels;

public class ArticleGroupItem {
	
	/**
	 * 0 表示普通文章 1 表示特辑文章 2 表示 DING 文章
	 */
	public static final int TYPE_ARTICLE_CONTENT = 0;
	
	public static final int TYPE_ARTICLE_SPECIAL_CONTENT = 1;
	
	public static final int TYPE_DING_ARTICLE_CONTENT = 2;
	
	public static final int TYPE_BEAUTIFY_LIST_CONTENT = 3;
	
	public static final int TYPE_REFERENCE_ARTICLE_CONTENT = 4;
	
	/**
	 * 整形项目 collect
	 */
	public static final int TYPE_PROJECT_ITEM_CONTENT = 5;
	
	
	private int type = 0;
	
	private ArticleGroupObject articleGroupObject = new ArticleGroupObject();
	
	private BeautifyProjectTypeItemObject item;
	
	public int getType() {
		return type;
	}
	
	/**
	 * Takes any int without checking it against the TYPE_ constants.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public ArticleGroupObject getArticleGroupObject() {
		return articleGroupObject;
	}

	public void setArticleGroupObject(ArticleGroupObject articleGroupObject) {
		this.articleGroupObject = articleGroupObject;
	}

	public BeautifyProjectTypeItemObject getItem() {
		return item;
	}

	public void setItem(BeautifyProjectTypeItemObject item) {
		this.item = item;
	}
}
