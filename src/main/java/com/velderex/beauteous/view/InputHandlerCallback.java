package com.velderex.beauteous.view;

import android.os.Handler;
import android.os.Message;

/**
 * The reply bar's handler; it is sent nothing, so nothing is handled.
 */
class InputHandlerCallback implements Handler.Callback {

    final CommentInputView view;

    InputHandlerCallback(CommentInputView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
