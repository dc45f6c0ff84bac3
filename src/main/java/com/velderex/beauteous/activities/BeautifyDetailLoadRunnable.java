package com.velderex.beauteous.activities;

/**
 * First load of the diary detail: the article, then its floors.
 */
class BeautifyDetailLoadRunnable implements Runnable {

    final BeautifyDetailActivity activity;

    BeautifyDetailLoadRunnable(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadArticleDetail();
    }
}
