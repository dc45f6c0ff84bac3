/*
 * Holds a fragment and a tip message so that showTip can run later, on whichever thread runs this
 * Runnable.
 */
package com.velderex.beauteous.fragments;

class ShowTipRunnable2 implements Runnable {
    final BaseMvpFragment host;
    final String message;

    ShowTipRunnable2(BaseMvpFragment owner, String msg) {
        host = owner;
        message = msg;
    }

    @Override
    public void run() {
        host.showTip(message);
    }

}
