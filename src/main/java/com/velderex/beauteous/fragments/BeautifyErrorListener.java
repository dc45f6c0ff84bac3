/*
 * Handles a failed article-group request for the beautify list. Unless the fragment is being
 * removed, it shows the server-error tip and, for an empty list, the empty view, then passes the
 * error on to the base handler.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;

class BeautifyErrorListener extends ErrorListener {
    final MyBeautifyMainFragment owner;

    BeautifyErrorListener(MyBeautifyMainFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.isRemoving()) {
            return;
        }
        owner.showLoadError(true);
        super.onErrorResponse(error);
    }

}
