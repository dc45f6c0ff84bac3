package com.velderex.beauteous.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.apache.http.util.TextUtils;

class SearchDetailTextWatcher implements TextWatcher {

    SearchDetailTextWatcher(SearchDetailActivity activity) {
        this.activity = activity;
    }

    final SearchDetailActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The search button keeps its label here; an empty box is caught when it is clicked.
        // The clear button is hidden, but keeps its layout space, while the box is empty.
        activity.clearButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
    }
}
