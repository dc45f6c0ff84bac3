/*
 * On click, hides the no-data view and asks the list view to refresh at once. INVISIBLE keeps the
 * view's layout space while the list reloads.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ListMsgHideClickListener extends SafeClickListener {

    ListMsgHideClickListener(ListMsgActivity activity) {
        this.activity = activity;
    }

    final ListMsgActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.noDataView.setVisibility(View.INVISIBLE);
        activity.listView.refreshNow();
    }
}
