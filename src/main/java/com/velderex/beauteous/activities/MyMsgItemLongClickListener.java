/*
 * Hands a long-pressed message row to the presenter's onMessageLongClick. Every path returns true,
 * so the long press is always reported as consumed. This holds even when the press is ignored
 * during a refresh or the presenter or item is null.
 */
package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.datamodels.listitem.DialogMsgLayoutItem;

class MyMsgItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyMsgActivity activity;

    MyMsgItemLongClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.listView != null && activity.listView.isRefreshing()) {
            return true;
        }
        DialogMsgLayoutItem item = (DialogMsgLayoutItem) parent.getAdapter().getItem(position);
        if (activity.presenter != null && item != null) {
            activity.presenter.onMessageLongClick(item);
        }
        return true;
    }
}
