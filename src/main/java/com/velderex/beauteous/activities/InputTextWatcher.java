package com.velderex.beauteous.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The typed text goes into what is being written, and reply is offered only with some text.
 */
class InputTextWatcher implements TextWatcher {

    final BaseInputActvity activity;

    InputTextWatcher(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getWriteInfo().content = s.toString();
        activity.replyButton.setEnabled(s.toString().trim().length() > 0);
    }
}
