/*
 * Wraps a call to the fragment's showTip with a fixed message, so the tip can be scheduled and run
 * later as a Runnable.
 */
package com.velderex.beauteous.fragments;

class ShowTipRunnable implements Runnable {

    final BaseMvpFragment fragment;

    final String message;

    ShowTipRunnable(BaseMvpFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.showTip(message);
    }
}
