/*
 * Base fragment that holds a PageTabCallback set by its owner and records in onCreate whether the
 * device runs API level 21 (Lollipop) or newer.
 */
package com.velderex.beauteous.fragments;

import android.os.Build;
import android.os.Bundle;

import com.velderex.beauteous.views.PageTabCallback;

public abstract class CompatFragment extends BaseFragment {
    protected PageTabCallback callback;
    protected boolean isLollipop = false;

    public void setCallback(PageTabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
