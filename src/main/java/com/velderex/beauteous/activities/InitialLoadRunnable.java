package com.velderex.beauteous.activities;

/**
 * ProductWebActivity's first page, shown once its panels are attached.
 */
class InitialLoadRunnable implements Runnable {

    final ProductWebActivity activity;
    final String url;

    InitialLoadRunnable(ProductWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.pushPage(url);
        }
    }
}
