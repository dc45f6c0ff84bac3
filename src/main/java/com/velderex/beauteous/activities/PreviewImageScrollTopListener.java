/*
 * On a double tap, jumps the image list to its first row, only when the list exists and the image
 * collection is non-null and non-empty.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.ItemViewHolder;

class PreviewImageScrollTopListener implements ItemViewHolder.DoubleTapListener {

    final PreviewImageListActivity activity;

    PreviewImageScrollTopListener(PreviewImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleTap() {
        if (activity.listView != null && activity.images != null && !activity.images.isEmpty()) {
            activity.listView.setSelection(0);
        }
    }
}
