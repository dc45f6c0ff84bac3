package com.velderex.beauteous.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the shade above the reply bar closes the input, keeping the draft.
 */
class BlankAreaTouchListener implements View.OnTouchListener {

    final CommentInputView view;

    BlankAreaTouchListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.hideInput();
        }
        return true;
    }
}
