package com.velderex.beauteous.activities;

/** Starts the single content page's first load once its list is laid out. */
class SingleContentInitRunnable implements Runnable {

    SingleContentInitRunnable(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public void run() {
        activity.listContent.refreshNow();
    }
}
