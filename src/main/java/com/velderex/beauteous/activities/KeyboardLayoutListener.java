/*
 * On every global layout, measures how far the visible window frame falls short of baseHeight and
 * stores that gap as the keyboard height in InputViewUtils.
 */
package com.velderex.beauteous.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * Watches the window shrink under the keyboard and keeps the keyboard's height.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BaseInputActvity activity;
    final int baseHeight;
    final View rootView;

    KeyboardLayoutListener(BaseInputActvity activity, int baseHeight, View rootView) {
        this.activity = activity;
        this.baseHeight = baseHeight;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int keyboard = baseHeight - visible.height();
        // Small gaps are ignored. With baseHeight 1920 and a visible frame of 1100, 820 is stored;
        // with 1880, the gap is 40 and the stored height stays as it was.
        if (keyboard > 100) {
            InputViewUtils.keyboardHeight = keyboard;
        }
    }
}
