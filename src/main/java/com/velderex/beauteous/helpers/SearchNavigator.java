/*
 * Static forwarders from search entry points to SearchForwardController. Each passes its arguments
 * on unchanged and keeps no state.
 */
package com.velderex.beauteous.helpers;

import android.content.Context;

import com.velderex.beauteous.controllers.SearchForwardController;
import com.velderex.beauteous.datamodels.SearchMapObject;

/** Search screens that SearchProxyActivity opens, through SearchForwardController. */
public final class SearchNavigator {

    /**
     * Private, so the class only holds static methods.
     */
    private SearchNavigator() {
    }

    /** Find doctor (true) or find hospital (false). */
    public static void openSearchPage(Context context, boolean isDoctorType) {
        SearchForwardController.toFindDoctorActivity(context, isDoctorType);
    }

    public static void openSearchResult(Context context, int type, String searchContent) {
        SearchForwardController.toSearchDetailActivity(context, type, searchContent);
    }

    /**
     * The search map and fromWhere are passed on unchanged.
     */
    public static void openCommoditySearch(Context context, SearchMapObject map, int fromWhere) {
        SearchForwardController.toSearchCommodityActivity(context, map, fromWhere);
    }
}
