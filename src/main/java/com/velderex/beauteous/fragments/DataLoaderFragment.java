/*
 * List fragment that keeps ListArticleFragment's list behaviour but fills it from an
 * ArticleSearchPresenter built for the given context.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;

import com.velderex.beauteous.presenter.ArticleSearchPresenter;
import com.velderex.beauteous.presenter.BaseListLoader;

public class DataLoaderFragment extends ListArticleFragment {
	@Override
	protected BaseListLoader createPresenter(Context context) {
		return new ArticleSearchPresenter(context);
	}
}
