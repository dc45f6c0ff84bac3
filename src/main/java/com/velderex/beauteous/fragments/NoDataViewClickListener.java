/*
 * When the order list shows its empty-data tip, a tap on the tip hides it and starts a fresh load
 * of the list.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class NoDataViewClickListener extends SafeClickListener {
    final OrderListFragment owner;

    NoDataViewClickListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        owner.noDataView.setVisibility(View.INVISIBLE);
        owner.listView.refreshNow();
    }
}
