package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.InputMethodBackKeyListenerRelativeLayout;

/**
 * Back, caught before the keyboard: the input is cancelled and closed.
 */
class InputBackKeyListener implements InputMethodBackKeyListenerRelativeLayout.BackKeyListener {

    final BaseInputActvity activity;

    InputBackKeyListener(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackKey() {
        activity.cancelAndExit();
    }
}
