/*
 * When the picture source sheet is cancelled, clears CommentInputActivity's stored loading dialog
 * through its static helper.
 */
package com.velderex.beauteous.activities;

import android.content.DialogInterface;

/**
 * The picture source sheet went away: another may open.
 */
class PicSourceCancelListener implements DialogInterface.OnCancelListener {

    final CommentInputActivity activity;

    PicSourceCancelListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CommentInputActivity.clearLoadingDialog(activity);
    }
}
