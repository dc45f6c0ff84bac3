package com.velderex.beauteous.activities;

import android.view.View;

/**
 * The back button as a note list finally sets it: back through onBackPressed, with its
 * transition.
 */
class HeaderExtraListener implements View.OnClickListener {

    final NoteListActivity activity;

    HeaderExtraListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
