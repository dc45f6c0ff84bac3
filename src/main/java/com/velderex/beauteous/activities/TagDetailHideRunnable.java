/*
 * Moves the detail panel up by its own height so it sits just above its parent's top edge.
 */
package com.velderex.beauteous.activities;

class TagDetailHideRunnable implements Runnable {

    final TagDetailActivity activity;

    TagDetailHideRunnable(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detailPanel.setY(-activity.detailPanel.getHeight());
    }
}
