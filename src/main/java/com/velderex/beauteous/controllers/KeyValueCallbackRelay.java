/*
 * Relays an area selection as a pair of district and parent IDs, but only when both IDs are
 * non-empty and a pair callback exists; any other selection is silently ignored.
 */
package com.velderex.beauteous.controllers;

import android.text.TextUtils;

import com.velderex.beauteous.views.AreaSelectDialog;

final class KeyValueCallbackRelay implements AreaSelectDialog.OnAreaSelectedListener {
    final PairCallback callback;

    KeyValueCallbackRelay(PairCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onAreaSelected(String districtID, String parentID) {
        if (!TextUtils.isEmpty(districtID) && !TextUtils.isEmpty(parentID) && callback != null) {
            callback.onPair(districtID, parentID);
        }
    }
}
