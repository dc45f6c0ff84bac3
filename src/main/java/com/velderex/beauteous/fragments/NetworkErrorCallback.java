/*
 * Handles a failed network request on the about screen. It runs the base ErrorListener handling
 * first, then shows the owner fragment's network-error tip.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;
import com.qiyukf.unicorn.R;

class NetworkErrorCallback extends ErrorListener {
    final AboutAppFragment owner;

    NetworkErrorCallback(AboutAppFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onError(VolleyError errorResponse) {
        super.onError(errorResponse);

        owner.showTip(R.string.error_network_exception);
    }
}
