/*
 * Handles taps on the purchase page's search input. While the city panel is expanded, a tap only
 * closes the panel. Otherwise it logs an analytics event and opens commodity search with no preset
 * search map.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.SafeClickListener;

class SearchInputClickListener extends SafeClickListener {

    final PurchaseFragment fragment;

    SearchInputClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        // A tap made while the panel is expanded is used up by closing it, so search opens only on
        // a later tap.
        if (fragment.expanded) {
            fragment.hideCityPanel();
            return;
        }
        AnalyticsHelper.trackEvent(fragment.mActivity,
                "mgou_searchInput");
        DeepLinkRouter
                .openSearchCommodity((Context) fragment.mActivity, (SearchMapObject) null);
    }
}
