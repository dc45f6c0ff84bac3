/*
 * Confirm button handler for DropSelectFragment2 that passes the data manager's item list and
 * current selection to the select listener.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ConfirmClickListener extends SafeClickListener {

    final DropSelectFragment2 owner;

    ConfirmClickListener(DropSelectFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        // Without a listener the click does nothing.
        if (owner.selectListener != null)
            owner.selectListener.onSelect(owner.dataManager.getItems(), owner.dataManager.getSelectedItem());
    }
}
