/*
 * Runnable that loads newer messages on the private-message detail screen.
 */
package com.velderex.beauteous.activities;

class PrivicyDetailReloadTask implements Runnable {

    final PrivicyDetailActivity activity;

    PrivicyDetailReloadTask(PrivicyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadNewerMessages();
    }
}
