/*
 * Handles a failed tab request by showing the no-network message; the tab list and screen are left
 * as they are and nothing is retried.
 */
package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

/**
 * ProductTabListActivity's tab request failed: a toast, the tabs stay empty.
 */
class TabErrorListener extends ErrorListener {

    TabErrorListener(ProductTabListActivity activity) {
        this.activity = activity;
    }

    final ProductTabListActivity activity;

    @Override
    public void onError(VolleyError error) {
        activity.showToast(R.string.error_has_not_network);
    }
}
