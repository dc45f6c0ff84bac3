package com.velderex.beauteous.activities;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * The input takes the focus and the keyboard comes up.
 */
class FocusInputRunnable implements Runnable {

    final BaseInputActvity activity;

    FocusInputRunnable(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentInput.requestFocus();
        InputViewUtils.showKeyboard(activity, activity.commentInput);
    }
}
