/*
 * Returns the typed text to the caller: it goes into a result intent marked RESULT_OK, and the
 * activity finishes.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class SingleLineSaveClickListener extends SafeClickListener {

    SingleLineSaveClickListener(SingleLineInputActivity activity) {
        this.activity = activity;
    }

    final SingleLineInputActivity activity;

    @Override
    public void onSafeClick(View v) {
        // The caller reads the text from KEY_INPUT_RESULT in onActivityResult.
        Intent data = new Intent();
        data.putExtra("KEY_INPUT_RESULT", activity.inputView.getText().toString());
        // setResult has to come before finish for the caller to receive this data.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
