/*
 * Runnable that starts an immediate refresh of the list-message activity's list view each time it
 * runs.
 */
package com.velderex.beauteous.activities;

class ListMsgRefreshRunnable implements Runnable {

    ListMsgRefreshRunnable(ListMsgActivity activity) {
        this.activity = activity;
    }

    final ListMsgActivity activity;

    @Override
    public void run() {
        activity.listView.refreshNow();
    }
}
