/*
 * Reads the edit box text and checks it with the presenter, then passes accepted text to a
 * confirmation dialog instead of saving it directly.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class MyInfoEditSubmitClickListener extends SafeClickListener {

    MyInfoEditSubmitClickListener(MyInfoEditActivity activity) {
        this.activity = activity;
    }

    final MyInfoEditActivity activity;

    @Override
    public void onSafeClick(View v) {
        // A null input view ends the click before any text is read.
        if (activity.inputEdit == null) {
            return;
        }
        String content = activity.inputEdit.getText().toString();
        if (activity.presenter.checkInput(content)) {
            activity.showConfirmDialog(content);
        }
    }
}
