package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.ActivityListener;

/**
 * Something was published elsewhere: the note list reloads when it shows again.
 */
class NoteActivityListener implements ActivityListener {

    final NoteListActivity activity;

    NoteActivityListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublish(int publishType, int requestId) {
        activity.pendingAction = 0;
    }

    @Override
    public void onSharePublish(int publishType, int requestId) {
    }
}
