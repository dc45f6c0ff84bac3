/*
 * Close button handler for DropSelectFragment2: a registered select listener gets onClose,
 * otherwise the fragment dismisses itself.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final DropSelectFragment2 owner;

    CloseClickListener(DropSelectFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectListener != null)
            owner.selectListener.onClose();
        else
            owner.dismiss();
    }
}
