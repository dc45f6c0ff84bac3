package com.velderex.beauteous.activities;

/**
 * The sequence back at its first row once the list has laid out.
 */
class ScrollTopRunnable implements Runnable {

    final BeautifySequenceActivity activity;

    ScrollTopRunnable(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentList.setSelection(0);
    }
}
