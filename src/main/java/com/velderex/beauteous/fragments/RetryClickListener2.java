/*
 * Retry handler for the order list. It shows the loading state at once, then posts the list
 * refresh to the list view's queue so the refresh runs after the current click returns.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class RetryClickListener2 extends SafeClickListener {

    final OrderListFragment owner;

    RetryClickListener2(OrderListFragment arg2) {
        this.owner = arg2;
    }

    public void onSafeClick(View v) {
        this.owner.loadCallback.showLoading();
        
        this.owner.listView.post(new Runnable() {
            @Override
            public void run() {
                owner.listView.startRefresh();
            }
        });
    }
}
