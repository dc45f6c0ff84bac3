package com.velderex.beauteous.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the reply input opens the bar for typing: the shade above shows and the picture
 * strip gives way to the keyboard.
 */
class InputTouchListener implements View.OnTouchListener {

    final CommentInputView view;

    InputTouchListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.blankArea.setVisibility(View.VISIBLE);
        view.imgChooseLayout.setVisibility(View.GONE);
        return false;
    }
}
