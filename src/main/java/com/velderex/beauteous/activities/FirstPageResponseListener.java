/*
 * Applies one page of my replies from the server to MyReplyActivity's list. The startsAgain flag
 * decides whether the rows already shown are dropped first. A reply that cannot be parsed, is not
 * OK or carries no object only ends the refresh, and shows the error empty view if nothing is
 * listed. Otherwise the page's rows are appended, pageIndex moves on and hasNext is stored.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.mine.MyReplyObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.MyReplyResponse;

/**
 * A page of my replies: the list starts again from it (NextPageResponseListener adds it below the
 * rows already shown); hasNext 1 lets the list load another page.
 */
class FirstPageResponseListener implements Response.Listener<String> {

    final MyReplyActivity activity;
    /**
     * When true, the list is cleared before the page is added; the one-argument constructor passes
     * true.
     */
    private final boolean startsAgain;

    FirstPageResponseListener(MyReplyActivity activity) {
        this(activity, true);
    }

    FirstPageResponseListener(MyReplyActivity activity, boolean startsAgain) {
        this.activity = activity;
        this.startsAgain = startsAgain;
    }

    @Override
    public void onResponse(String response) {
        // The refresh is stopped before parsing, so a failed answer still ends the pull.
        activity.stopRefresh();
        MyReplyResponse reply = AppUtils.fromJson(response, MyReplyResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null) {
            // Type 2 is shown only on an empty list, so rows already loaded stay visible after a
            // failed later page.
            if (activity.replies.isEmpty()) {
                activity.noDataView.showWithType(2);
            }
            return;
        }
        MyReplyObject page = reply.getObj();
        if (startsAgain) {
            activity.replies.clear();
        }
        if (page.getListData() != null) {
            activity.replies.addAll(page.getListData());
        }
        // Advances only on success, so after a failure the same page is asked for again.
        activity.pageIndex++;
        activity.loadState = page.getHasNext();
        // With hasNext 1, pulling up can load another page; any other value turns that off.
        activity.listView.setPullLoadEnable(page.getHasNext() == 1);
        activity.adapter.notifyDataSetChanged();
        // Type 1 covers a successful answer that left no rows at all.
        if (activity.replies.isEmpty()) {
            activity.noDataView.showWithType(1);
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
    }
}
