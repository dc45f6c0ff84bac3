/*
 * Turns a click in the own-reply popup into the delete confirmation for the reply at the stored
 * floor and sub-comment indices.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.ItemPosition;
import com.velderex.beauteous.view.PopupMenu;

/**
 * A tap on one's own reply offers to delete it.
 */
class BeautifyDetailOwnCommentMenuListener implements PopupMenu.OnMenuItemClickListener {

    final BeautifyDetailActivity activity;
    final ItemPosition position;

    BeautifyDetailOwnCommentMenuListener(BeautifyDetailActivity activity, ItemPosition position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onMenuItemClick(int item) {
        // The item is ignored, and the indices are read at click time, so they must still match
        // the lists when the menu is used.
        activity.confirmDeleteSubComment(position.floorIndex, position.subCommentIndex);
    }
}
