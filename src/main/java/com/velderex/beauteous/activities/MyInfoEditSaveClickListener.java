/*
 * On click, reads the edit box text and saves it through the presenter at once, but only if the
 * presenter's checkInput accepts it.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class MyInfoEditSaveClickListener extends SafeClickListener {

    MyInfoEditSaveClickListener(MyInfoEditActivity activity) {
        this.activity = activity;
    }

    final MyInfoEditActivity activity;

    @Override
    public void onSafeClick(View v) {
        // Nothing happens while the input view is not yet bound.
        if (activity.inputEdit == null) {
            return;
        }
        String content = activity.inputEdit.getText().toString();
        if (activity.presenter.checkInput(content)) {
            activity.presenter.save(content);
        }
    }
}
