package com.velderex.beauteous.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * CommentInputActivity: a touch on the input brings the keyboard back in place of the picture
 * strip. BaseInputActvity: a touch outside the bar (on its root) closes the input.
 */
class InputTouchListener implements View.OnTouchListener {

    final CommentInputActivity activity;
    final BaseInputActvity inputBase;

    InputTouchListener(CommentInputActivity activity) {
        this.activity = activity;
        this.inputBase = null;
    }

    InputTouchListener(BaseInputActvity inputBase) {
        this.activity = null;
        this.inputBase = inputBase;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (inputBase != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                inputBase.dismissInput();
            }
            return true;
        }
        activity.chooseLayout.setVisibility(View.GONE);
        return false;
    }
}
