package com.velderex.beauteous.activities;

/**
 * Reads BindPlatFormActivity's bind states again on the UI thread after an authorization.
 */
class BindRefreshRunnable implements Runnable {

    BindRefreshRunnable(BindPlatFormActivity activity) {
        this.activity = activity;
    }

    final BindPlatFormActivity activity;

    @Override
    public void run() {
        activity.refreshBindStatus();
    }
}
