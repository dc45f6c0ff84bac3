/*
 * OK on the floor copy-or-delete confirmation calls the presenter's deleteReply with the reply
 * kept in FloorCopyDeleteClickListener, and is skipped when the activity's presenter is null.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.views.CommonDialog;

class FloorCommentDeleteConfirmCallback extends CommonDialog.ButtonClickAdapter {
    private final FloorCopyDeleteClickListener clickListener;

    FloorCommentDeleteConfirmCallback(
            FloorCopyDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositiveClick() {
        if (clickListener.activity.presenter != null) {
            clickListener.activity.presenter
                    .deleteReply(clickListener.comment);
        }
    }
}
