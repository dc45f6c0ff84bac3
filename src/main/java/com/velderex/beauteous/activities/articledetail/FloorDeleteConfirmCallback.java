package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.views.CommonDialog;

/**
 * OK deletes the stored comment through deleteReply. Skipped when the presenter is null.
 */
class FloorDeleteConfirmCallback extends CommonDialog.ButtonClickAdapter {
    private final FloorDeleteClickListener clickListener;

    FloorDeleteConfirmCallback(FloorDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositiveClick() {
        if (clickListener.activity.presenter != null) {
            clickListener.activity.presenter.deleteReply(clickListener.comment);
        }
    }

}
