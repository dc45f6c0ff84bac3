/*
 * Search entry on the owning CommunityFragment: each click first logs the "sns_search" analytics
 * event, then opens the search activity through DeepLinkRouter.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.SafeClickListener;

class SnsSearchClickListener extends SafeClickListener {
	final CommunityFragment	owner;

	SnsSearchClickListener(CommunityFragment owner) {
		this.owner	= owner;
	}

	@Override public void onSafeClick(View v) {
		AnalyticsHelper.trackEvent(owner.mActivity, "sns_search");
		DeepLinkRouter.openSearchActivity(owner.getActivity(), "");
	}
}
