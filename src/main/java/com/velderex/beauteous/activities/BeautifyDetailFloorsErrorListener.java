package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

/**
 * A page of floors could not be loaded: the pulls stop with the network toast.
 */
class BeautifyDetailFloorsErrorListener extends ErrorListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailFloorsErrorListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.listContent.stopRefresh();
        activity.listContent.stopLoadMore();
        activity.showToast(R.string.error_network_exception);
    }
}
