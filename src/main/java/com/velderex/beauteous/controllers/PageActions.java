/*
 * Page contract that adds progress show/hide and a data refresh to the article list callback.
 */
package com.velderex.beauteous.controllers;

public interface PageActions extends ArticleListCallback {

	public void showProgress();

	public void hideProgress();
	
	public void refreshData();

}
