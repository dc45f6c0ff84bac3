package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

/**
 * A page of the diary's articles could not be loaded: the pulls stop with the network toast.
 */
class ArticlesErrorListener extends ErrorListener {

    final BeautifySequenceActivity activity;

    ArticlesErrorListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.contentList.stopRefresh();
        activity.contentList.stopLoadMore();
        activity.showToast(R.string.error_network_exception);
    }
}
