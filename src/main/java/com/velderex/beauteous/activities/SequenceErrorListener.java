package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

/**
 * The diary could not be loaded: the pull stops with the network toast.
 */
class SequenceErrorListener extends ErrorListener {

    final BeautifySequenceActivity activity;

    SequenceErrorListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.contentList.stopRefresh();
        activity.showToast(R.string.error_network_exception);
    }
}
