/*
 * Handles a tap on the home search entry. It records an "index_search" analytics event, then opens
 * the search activity with "index" as its source.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.SafeClickListener;

class SearchEntryListener extends SafeClickListener {

    final HomeSubFragment owner;

    SearchEntryListener(HomeSubFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        // The event is recorded before navigation, so it is logged even if the search activity
        // does not open.
        AnalyticsHelper.trackEvent(owner.mActivity, "index_search");
        Activity activity = owner.getActivity();
        DeepLinkRouter.openSearchActivity(activity, "index");
    }

}
