/*
 * Handles the guest's reply popup: the chosen item leads to a copy of the reply's text through the
 * activity.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.view.PopupMenu;

/**
 * A reader who is not signed in may copy a reply.
 */
class BeautifyDetailGuestReplyMenuListener implements PopupMenu.OnMenuItemClickListener {

    final BeautifyDetailActivity activity;
    final FloorFloorReplyObject reply;

    BeautifyDetailGuestReplyMenuListener(BeautifyDetailActivity activity, FloorFloorReplyObject reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onMenuItemClick(int item) {
        // The item argument is not checked, so every menu item copies the reply.
        activity.copyText(reply.getContent());
    }
}
