/*
 * Retry action for the purchase page's empty-state view: a tap hides that view and at once starts
 * a list refresh on the owning fragment.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class NoDataClickListener extends SafeClickListener {
    final PurchaseFragment owner;

    NoDataClickListener(PurchaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        this.owner.noDataView.setVisibility(View.INVISIBLE);
        this.owner.listView.refreshNow();
    }
}
