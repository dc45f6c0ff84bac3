package com.velderex.beauteous.view;

import android.view.View;

/**
 * After the input closed and the keyboard went down, the picture strip is put away too.
 */
class HideInputRunnable implements Runnable {

    final CommentInputView view;

    HideInputRunnable(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.imgChooseLayout.setVisibility(View.GONE);
    }
}
