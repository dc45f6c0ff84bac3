package com.velderex.beauteous.activities;

import android.view.View;

/**
 * Once the keyboard is down, the picture strip takes its place.
 */
class KeyboardHiddenRunnable implements Runnable {

    final CommentInputActivity activity;

    KeyboardHiddenRunnable(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chooseLayout.setVisibility(View.VISIBLE);
    }
}
