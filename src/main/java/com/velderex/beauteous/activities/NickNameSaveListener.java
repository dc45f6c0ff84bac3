/*
 * On save, hands the typed nickname back to the caller as an OK result and closes the input
 * screen.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class NickNameSaveListener extends SafeClickListener {

    NickNameSaveListener(RegisterFillDetailsForInputNickNameActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsForInputNickNameActivity activity;

    @Override
    public void onSafeClick(View v) {
        // RegisterFillDetailsActivity reads the nickname from KEY_INPUT_RESULT.
        Intent data = new Intent();
        // The text is returned exactly as typed, empty included, and nothing checks it here.
        data.putExtra("KEY_INPUT_RESULT", activity.nickNameEdit.getText().toString());
        // The result is set before finish so the caller receives the data.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
