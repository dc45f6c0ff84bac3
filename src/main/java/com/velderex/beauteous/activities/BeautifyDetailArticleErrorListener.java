package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

/**
 * The article could not be loaded: the pull stops with the network toast.
 */
class BeautifyDetailArticleErrorListener extends ErrorListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailArticleErrorListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.listContent.stopRefresh();
        activity.showToast(R.string.error_network_exception);
    }
}
