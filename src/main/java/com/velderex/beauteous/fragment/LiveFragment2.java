/*
 * Fragment that lists diaries through ListArticleFragment. forUser and forProjectPart each pick an
 * article url and hand it to newInstance, which puts the url and the footer flag into the
 * arguments before returning the fragment.
 */
package com.velderex.beauteous.fragment;

import android.os.Bundle;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.fragments.ListArticleFragment;

/**
 * Diary list, either of one user or of one project part.
 */
public class LiveFragment2 extends ListArticleFragment {

	/**
	 * 某用户的全部日记
	 */
	public static LiveFragment2 forUser(long userId) {
		// A user's diary list always adds the footer view.
		return newInstance(ApiUrls.getBeautifyArticlesByUserUrl(userId), true);
	}

	/**
	 * 某部位的日记
	 */
	public static LiveFragment2 forProjectPart(long partId, boolean addFootView) {
		return newInstance(ApiUrls.getAllListItemUrl(partId), addFootView);
	}

	/**
	 * The arguments are set here, before the fragment is attached, so the parent list can read the
	 * url and footer flag during its own setup.
	 */
	private static LiveFragment2 newInstance(String url, boolean addFootView) {
		LiveFragment2 fragment = new LiveFragment2();
		Bundle bundle = new Bundle();
		bundle.putString("get_url_key", url);
		bundle.putBoolean("add_footView_key", addFootView);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Overrides the base name with the fixed tag string.
	 */
	@Override
	public String getFragmentName() {
		return getFragmentTag();
	}

	public static String getFragmentTag() {
		return "com.velderex.beauteous.fragment.LiveFragment2";
	}
}
