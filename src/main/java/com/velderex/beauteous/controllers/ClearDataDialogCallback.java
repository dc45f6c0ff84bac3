/*
 * Dialog button handler that opens the login screen on the positive button and does nothing on the
 * negative one.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.CommonDialog.ButtonClickListener;

final class ClearDataDialogCallback implements ButtonClickListener {
    final Context context;

    ClearDataDialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onPositiveClick() {
        DeepLinkRouter.openLogin(context);
    }

    @Override
    public void onNegativeClick() {

    }
}
