/*
 * Handles the popup on someone else's reply for a signed-in reader: the chosen item leads to a
 * copy of the reply's text.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.view.PopupMenu;

/**
 * A signed-in reader may copy someone else's reply.
 */
class BeautifyDetailOtherReplyMenuListener implements PopupMenu.OnMenuItemClickListener {

    final BeautifyDetailActivity activity;
    final FloorFloorReplyObject reply;

    BeautifyDetailOtherReplyMenuListener(BeautifyDetailActivity activity, FloorFloorReplyObject reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onMenuItemClick(int item) {
        // The item argument is not checked, so every menu item copies the reply.
        activity.copyText(reply.getContent());
    }
}
