/*
 * Volley error callback for the return-submission step. After base handling, it closes the owner's
 * loading indicator and shows a network error tip.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;
import com.qiyukf.unicorn.R;

class NetworkErrorListener extends ErrorListener {

    final SubmitReturnStep2Fragment owner;

    NetworkErrorListener(SubmitReturnStep2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Stops before touching the UI while the fragment is being removed.
        if (owner.isRemoving()) {
            return;
        }
        owner.closeLoading();
        owner.showTip(R.string.error_network_exception);
    }
}
