/*
 * Opens a dialog for a tapped row of the message list through the activity's presenter, and
 * ignores taps that arrive during a refresh.
 */
package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.datamodels.listitem.DialogMsgLayoutItem;

class MyMsgItemClickListener implements AdapterView.OnItemClickListener {

    MyMsgItemClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    final MyMsgActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Taps are ignored while the list is refreshing, so a row cannot be opened mid-reload.
        if (activity.listView != null && activity.listView.isRefreshing()) {
            return;
        }
        // The adapter's rows are cast to DialogMsgLayoutItem. A null item or a null presenter
        // skips the dialog.
        DialogMsgLayoutItem item = (DialogMsgLayoutItem) parent.getAdapter().getItem(position);
        if (null != activity.presenter && null != item) {
            activity.presenter.openDialog(item);
        }
    }
}
