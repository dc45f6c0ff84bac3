/*
 * Drops clicks that AppUtils.isFastClick reports as too quick and passes the rest to onSafeClick,
 * which subclasses implement.
 */
package com.velderex.beauteous.views;

import android.view.View;

import com.velderex.beauteous.utils.AppUtils;

public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
