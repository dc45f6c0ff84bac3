package com.velderex.beauteous.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the input brings the keyboard back in place of the picture strip.
 */
class InputTouchListener implements View.OnTouchListener {

    final CommentInputActivity activity;

    InputTouchListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.chooseLayout.setVisibility(View.GONE);
        return false;
    }
}
