package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

/**
 * A page of replies could not be loaded: the pulls stop with the network toast.
 */
class FloorErrorListener extends ErrorListener {

    final DiscussDetailfloorActivity activity;

    FloorErrorListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.stopLoading();
        activity.showToast(R.string.error_network_exception);
    }
}
