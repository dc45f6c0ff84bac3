/*
 * Handles the popup on one's own reply, keeping both the reply's position for deletion and the
 * reply itself for copying.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.ItemPosition;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.view.PopupMenu;

/**
 * The writer of a reply may copy it or delete it.
 */
class BeautifyDetailOwnReplyMenuListener implements PopupMenu.OnMenuItemClickListener {

    final BeautifyDetailActivity activity;
    final ItemPosition position;
    final FloorFloorReplyObject reply;

    BeautifyDetailOwnReplyMenuListener(BeautifyDetailActivity activity, ItemPosition position, FloorFloorReplyObject reply) {
        this.activity = activity;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public void onMenuItemClick(int item) {
        // Only ITEM_DELETE asks for the delete confirmation, at the stored floor and sub-comment
        // indices; any other item copies the reply's content.
        if (item == PopupMenu.ITEM_DELETE) {
            activity.confirmDeleteSubComment(position.floorIndex, position.subCommentIndex);
        } else {
            activity.copyText(reply.getContent());
        }
    }
}
