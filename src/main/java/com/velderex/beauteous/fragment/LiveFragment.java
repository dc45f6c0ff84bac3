package com.velderex.beauteous.fragment;

import android.os.Bundle;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragments.ListArticleFragment;

/**
 * Post list. With a user in the arguments it lists that user's posts, without one the posts the
 * signed-in user collected.
 */
public class LiveFragment extends ListArticleFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The url goes into the arguments before super, where the loader reads them.
		Bundle args = getArguments();
		UserInfoObject user = (UserInfoObject) args.getSerializable("userInfoObject_key");
		if (user != null) {
			args.putString("get_url_key", ApiUrls.getGeneralArticlesByUserUrl(user.getUserid()));
		} else {
			args.putString("get_url_key", ApiUrls.getMyStowArticlesUrl());
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getFragmentName() {
		return getFragmentTag();
	}

	public static String getFragmentTag() {
		return "com.velderex.beauteous.fragment.LiveFragment";
	}
}
