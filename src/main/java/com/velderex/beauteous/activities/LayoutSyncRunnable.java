package com.velderex.beauteous.activities;

/**
 * The bar is laid out again after its panels changed.
 */
class LayoutSyncRunnable implements Runnable {

    final BaseInputActvity activity;

    LayoutSyncRunnable(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomArea.requestLayout();
    }
}
