package com.velderex.beauteous.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch above the input bar closes the input, keeping what was typed in the draft.
 */
class BlankAreaTouchListener implements View.OnTouchListener {

    final CommentInputActivity activity;

    BlankAreaTouchListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.onBackPressed();
        }
        return true;
    }
}
