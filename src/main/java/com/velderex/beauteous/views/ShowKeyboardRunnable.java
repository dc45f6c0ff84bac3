/*
 * Runnable that asks InputViewUtils to show the keyboard for a NumberInputDialog, reading its
 * package-visible inputField when it runs.
 */
package com.velderex.beauteous.views;

import com.velderex.beauteous.utils.InputViewUtils;

class ShowKeyboardRunnable implements Runnable {
    final NumberInputDialog dialog;

    ShowKeyboardRunnable(NumberInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InputViewUtils.showKeyboard(dialog.getContext(), dialog.inputField);
    }
}
