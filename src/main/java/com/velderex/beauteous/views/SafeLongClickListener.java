/*
 * Applies the same too-quick filter to long presses; a filtered press returns true, so the event
 * counts as consumed.
 */
package com.velderex.beauteous.views;

import android.view.View;

import com.velderex.beauteous.utils.AppUtils;

public abstract class SafeLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        if (AppUtils.isFastClick()) {
            return true;
        }
        return onSafeLongClick(v);
    }

    public abstract boolean onSafeLongClick(View v);
}
