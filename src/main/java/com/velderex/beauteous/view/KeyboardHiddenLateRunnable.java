package com.velderex.beauteous.view;

import android.view.View;

/**
 * A moment later the bar stays open over its shade while the pictures are chosen.
 */
class KeyboardHiddenLateRunnable implements Runnable {

    final CommentInputView view;

    KeyboardHiddenLateRunnable(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.blankArea.setVisibility(View.VISIBLE);
    }
}
