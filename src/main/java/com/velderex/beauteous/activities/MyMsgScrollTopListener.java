/*
 * On a double tap, jumps the message list to its first row, only when the list and adapter exist
 * and the adapter holds items.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.ItemViewHolder;

class MyMsgScrollTopListener implements ItemViewHolder.DoubleTapListener {

    final MyMsgActivity activity;

    MyMsgScrollTopListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleTap() {
        if (activity.listView != null && activity.adapter != null && !activity.adapter.isEmpty()) {
            activity.listView.setSelection(0);
        }
    }
}
