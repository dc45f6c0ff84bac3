package com.velderex.beauteous.view;

import android.view.View;

/**
 * Once the keyboard is down, the picture strip takes its place.
 */
class KeyboardHiddenRunnable implements Runnable {

    final CommentInputView view;

    KeyboardHiddenRunnable(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.imgChooseLayout.setVisibility(View.VISIBLE);
    }
}
