package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * The my-notes screen's title bar: back closes it, send opens the note editor.
 */
class MyNoteClickListener extends SafeClickListener {

    final MyNoteAcitivity activity;

    MyNoteClickListener(MyNoteAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        if (v.getId() == R.id.send) {
            activity.openSendNote();
        } else {
            activity.finish();
        }
    }
}
