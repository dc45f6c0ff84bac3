/*
 * Ticker listener for a draft screen that refreshes the view only on a tick value of exactly 10
 * and ignores all others.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.upload.TickerThread;

class ResultCodeCallback implements TickerThread.TickListener {

    final ArticleDraftFragment owner;

    ResultCodeCallback(ArticleDraftFragment arg2) {
        this.owner = arg2;
    }

    public void onTick(int milliseconds) {
        if (milliseconds == 10) {
            owner.refreshView();
        }
    }

}
