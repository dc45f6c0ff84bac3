package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;

/**
 * A failed page of my replies: the pull stops, and an empty list shows the tip.
 */
class ReplyRequestErrorListener extends ErrorListener {

    final MyReplyActivity activity;

    ReplyRequestErrorListener(MyReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.stopRefresh();
        if (activity.replies.isEmpty()) {
            activity.noDataView.showWithType(2);
        }
    }
}
