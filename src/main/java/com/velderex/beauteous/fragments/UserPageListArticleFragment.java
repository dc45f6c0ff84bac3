/*
 * Article list fragment for a user page that inflates its own content layout. newInstance stores
 * the request type, URL and footer flag in the arguments, so they survive fragment re-creation. A
 * tap on the no-data placeholder hides it and triggers a reload.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.SafeClickListener;

public class UserPageListArticleFragment extends ListArticleFragment {
	public static UserPageListArticleFragment newInstance(int requestType,
			String url, Boolean needFootView) {
		UserPageListArticleFragment fragment = new UserPageListArticleFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("request_type_key", requestType);
		bundle.putString("get_url_key", url);
		bundle.putBoolean("add_footView_key", needFootView);
		fragment.setArguments(bundle);
		return fragment;
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_userpage_list_article_content,
				container, false);
	}
	
	@Override
	protected void initView(View blankLayout) {
		super.initView(blankLayout);
		// Hides the placeholder, shows the list's refresh state and calls refreshIfStale to load
		// again.
		noDataView.setOnClickListener(new SafeClickListener() {
			
			@Override
			public void onSafeClick(View v) {
				noDataView.setVisibility(View.INVISIBLE);
				listView.refreshNow();
				refreshIfStale();
			}
		});
	}
	
	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.UserPageListArticleFragment";
	}

}
