package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * The note editor's content field: the keyboard closes when the field loses focus.
 */
class SendNoteContentFocusListener implements View.OnFocusChangeListener {

    final SendNoteActivity activity;

    SendNoteContentFocusListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputViewUtils.hideSoftInput(activity, activity.contentEdit);
        }
    }
}
