package com.velderex.beauteous.activities;

/**
 * With the keyboard down, the chosen panel shows.
 */
class ShowPanelRunnable implements Runnable {

    final BaseInputActvity activity;

    ShowPanelRunnable(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCurrentPanel();
        activity.scheduleLayoutSync();
    }
}
