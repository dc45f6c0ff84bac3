/*
 * Handles a network failure for a SubmitOrderFragment. After the base listener's handling it
 * closes the fragment's loading indicator and shows a network error tip.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;
import com.qiyukf.unicorn.R;

class NetworkErrorCallback2 extends ErrorListener {

    final SubmitOrderFragment fragment;

    NetworkErrorCallback2(SubmitOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Skips all UI work while the fragment is being removed.
        if (fragment.isRemoving()) {
            return;
        }
        fragment.closeLoading();
        fragment.showTip(R.string.error_network_exception);
    }
}
