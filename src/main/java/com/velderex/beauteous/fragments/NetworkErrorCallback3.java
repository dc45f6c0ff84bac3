/*
 * Volley error callback for the first return-submission step. After the base listener's handling,
 * it closes the loading indicator and shows a network error tip, unless the fragment is already
 * being removed.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;
import com.qiyukf.unicorn.R;

class NetworkErrorCallback3 extends ErrorListener {
    final SubmitReturnStep1Fragment owner;
    NetworkErrorCallback3(SubmitReturnStep1Fragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onError(VolleyError response) {
        super.onError(response);
        if (owner.isRemoving()) {
            return;
        }
        owner.closeLoading();
        owner.showTip(R.string.error_network_exception);
    }
}
