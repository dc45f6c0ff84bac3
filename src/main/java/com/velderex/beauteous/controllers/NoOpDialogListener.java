/*
 * Implements both dialog button callbacks with empty bodies, so pressing either button does
 * nothing.
 */
package com.velderex.beauteous.controllers;

import com.velderex.beauteous.views.CommonDialog;

final class NoOpDialogListener implements CommonDialog.ButtonClickListener {
    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }
}
