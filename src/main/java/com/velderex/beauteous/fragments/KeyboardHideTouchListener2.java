/*
 * Touch listener for SubmitReturnStep2Fragment that hides the keyboard from whichever view
 * currently has focus.
 */
package com.velderex.beauteous.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * A touch on the form outside the inputs hides the soft keyboard.
 */
class KeyboardHideTouchListener2 implements View.OnTouchListener {
    final SubmitReturnStep2Fragment owner;

    KeyboardHideTouchListener2(SubmitReturnStep2Fragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View focus = owner.mActivity.getCurrentFocus();
        // With no focused view there is nothing to hide the keyboard from.
        if (focus != null) {
            InputViewUtils.hideKeyboard(owner.mActivity, focus);
        }
        // Not consuming the touch lets it reach the view as usual.
        return false;
    }
}
