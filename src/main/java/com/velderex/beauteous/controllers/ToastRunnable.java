package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.R;
import com.velderex.beauteous.activities.BaseActivity;

/**
 * Shows a fixed toast only when the controller's context is a BaseActivity; otherwise does nothing.
 */
class ToastRunnable implements Runnable {
    final MDLShareController owner;

    ToastRunnable(MDLShareController tocb) {
        owner = tocb;
    }

    @Override
    public void run() {
        Context context = owner.context;
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).showToast(R.string.share_done_toast);
        }
    }

}
