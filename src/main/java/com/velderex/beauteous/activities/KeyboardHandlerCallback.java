package com.velderex.beauteous.activities;

import android.os.Handler;
import android.os.Message;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * Message 0, sent once the input screen has settled: the input takes the focus and the keyboard
 * comes up.
 */
class KeyboardHandlerCallback implements Handler.Callback {

    final CommentInputActivity activity;

    KeyboardHandlerCallback(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0 && activity.inputEdit != null) {
            activity.inputEdit.requestFocus();
            activity.inputEdit.setSelection(activity.inputEdit.getText().length());
            InputViewUtils.showSoftInput(activity, activity.inputEdit);
        }
        return true;
    }
}
