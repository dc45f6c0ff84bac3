package com.velderex.beauteous.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * A touch on the page outside the inputs hides the soft keyboard.
 */
class KeyboardHideTouchListener implements View.OnTouchListener {
    final PayLiveFragment owner;

    KeyboardHideTouchListener(PayLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputViewUtils.hideKeyboard(owner.mActivity, owner.priceInput);
        return false;
    }
}
