package com.velderex.beauteous.fragments;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;
import com.qiyukf.unicorn.R;

/**
 * Error handler for the pay-live order creation: closes the loading indicator and shows a
 * network error tip.
 */
class NetworkErrorCallback4 extends ErrorListener {

    final PayLiveFragment owner;

    NetworkErrorCallback4(PayLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        if (owner.isRemoving()) {
            return;
        }
        owner.closeLoading();
        owner.showTip(R.string.error_network_exception);
    }
}
