/*
 * Handles a failed details submit request: it closes the progress dialog opened for the submit and
 * shows the network-exception toast, leaving the edits in place for another try.
 */
package com.velderex.beauteous.activities;

import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.network.ErrorListener;

class RegisterSubmitErrorListener extends ErrorListener {

    RegisterSubmitErrorListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onError(VolleyError error) {
        activity.closeProgressDialog();
        activity.showToast(R.string.error_network_exception);
    }
}
