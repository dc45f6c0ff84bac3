/*
 * Closes the note list screen with finish directly, without going through onBackPressed.
 */
package com.velderex.beauteous.activities;

import android.view.View;

/**
 * Back button of a note list.
 */
class HeaderBackListener implements View.OnClickListener {

    final NoteListActivity activity;

    HeaderBackListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
