package com.velderex.beauteous.view;

import android.content.DialogInterface;

/**
 * The picture source sheet went away: another may open.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    final CommentInputView view;

    DialogCancelListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        view.resetActionDialog();
    }
}
