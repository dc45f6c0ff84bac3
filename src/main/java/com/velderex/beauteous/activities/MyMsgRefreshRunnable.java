/*
 * Runnable that starts an immediate refresh of the message activity's list view each time it runs.
 */
package com.velderex.beauteous.activities;

class MyMsgRefreshRunnable implements Runnable {

    MyMsgRefreshRunnable(MyMsgActivity activity) {
        this.activity = activity;
    }

    final MyMsgActivity activity;

    @Override
    public void run() {
        activity.listView.refreshNow();
    }
}
