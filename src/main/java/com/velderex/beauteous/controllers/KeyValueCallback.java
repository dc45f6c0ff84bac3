/*
 * Adapts an area selection into a pair callback, passing district and parent IDs on only when both
 * are non-empty and a pair callback was given; otherwise the selection is dropped.
 */
package com.velderex.beauteous.controllers;

import android.text.TextUtils;

import com.velderex.beauteous.views.AreaSelectDialog;

final class KeyValueCallback implements AreaSelectDialog.OnAreaSelectedListener {
    final PairCallback callback;

    KeyValueCallback(PairCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onAreaSelected(String districtID, String parentID) {
        if (!TextUtils.isEmpty(districtID) && !TextUtils.isEmpty(parentID) && callback != null) {
            callback.onPair(districtID, parentID);
        }
    }
}
