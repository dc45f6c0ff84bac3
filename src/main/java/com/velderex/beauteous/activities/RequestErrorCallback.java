package com.velderex.beauteous.activities;

import android.view.View;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

/**
 * A page of floors could not be loaded: the pulls stop with the network toast.
 */
class RequestErrorCallback extends ErrorListener {

    final DiscussNoteDetailActivity activity;

    RequestErrorCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.stopListLoading();
        activity.showToast(R.string.error_network_exception);
    }
}
