/*
 * Article list fragment loaded by an ArticleGroupPresenter2; newInstance stores the request type,
 * URL and footer flag in the arguments that the fragment reads later.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.presenter.ArticleGroupPresenter2;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.qiyukf.unicorn.R;

public class UrlListFragment extends ListArticleFragment {

	public static UrlListFragment newInstance(int request_type, String url,Boolean addFootView) {

		UrlListFragment fragment = new UrlListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("request_type_key", request_type);
		bundle.putString("get_url_key", url);
		bundle.putBoolean("add_footView_key",addFootView);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected BaseListLoader createPresenter(Context context) {
		return new ArticleGroupPresenter2(context);
	}

	@Override
	public void updateLoadState(int status) {
		// Request type 39 gets its own empty-list tip; every other type sets an empty tip before
		// the base class updates the load state.
		if (getArguments().getInt("request_type_key") == 39) {
			noDataView.setCustomTip(mActivity.getString(R.string.msg_no_exciting_activity));
		}else {
			noDataView.setCustomTip("");
		}
		super.updateLoadState(status);
	}
}
