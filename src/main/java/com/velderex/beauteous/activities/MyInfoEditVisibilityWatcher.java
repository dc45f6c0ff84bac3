/*
 * Ties the clear button's visibility to the edit box contents on every text change: the button is
 * visible while there is text and hidden when the box is empty.
 */
package com.velderex.beauteous.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class MyInfoEditVisibilityWatcher implements TextWatcher {

    MyInfoEditVisibilityWatcher(MyInfoEditActivity activity) {
        this.activity = activity;
    }

    final MyInfoEditActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from inputEdit, not from the s argument. INVISIBLE rather than GONE
        // keeps the button's space, so the layout stays put when the box empties.
        String query = activity.inputEdit.getEditableText().toString();
        activity.clearButton.setVisibility(TextUtils.isEmpty(query) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
