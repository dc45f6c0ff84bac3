/*
 * Handles a double tap reported through ItemViewHolder by jumping the message list back to its
 * first row.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.ItemViewHolder;

class ListMsgScrollToTopCallback implements ItemViewHolder.DoubleTapListener {

    ListMsgScrollToTopCallback(ListMsgActivity activity) {
        this.activity = activity;
    }

    final ListMsgActivity activity;

    @Override
    public void onDoubleTap() {

        // The jump is skipped when the list view or adapter is null or the adapter has no rows.
        if (activity.listView != null && activity.adapter != null
                && !activity.adapter.isEmpty()) {
            activity.listView.setSelection(0);
        }
    }
}
