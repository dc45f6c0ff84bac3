package com.velderex.beauteous.controllers;

/**
 * What a paged list loader (BaseListLoader) tells the list screen it feeds.
 */
public interface ArticleListCallback {

	/**
	 * A request starts, or a page with rows arrived: the empty tip goes away.
	 */
	void showLoading();

	/**
	 * A reply arrived.
	 */
	void hideLoading();

	/**
	 * Loading ended: the rows are shown and pull-to-refresh and load-more stop.
	 */
	void stopRefreshing();

	/**
	 * The request failed. isException is true for a network error; error is the server message,
	 * if any.
	 */
	void showError(boolean isException, String error);

	/**
	 * Nothing was loaded: there is no more to page in.
	 */
	void showEmptyView();

	/**
	 * Shows the empty tip of the given type (1 no data, 2 network error).
	 */
	void showEmptyState(int type);

	void setHasMore(boolean hasMore);

	/**
	 * True once the screen is going away; replies are then dropped.
	 */
	boolean isViewDetached();

	/**
	 * Adds the bottom space under the last row.
	 */
	void showFooterView();
}
