/*
 * Keeps the search activity's search button and clear button in step with the search box text as
 * the user types.
 */
package com.velderex.beauteous.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.apache.http.util.TextUtils;

class SearchTextWatcher implements TextWatcher {

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // beforeTextChanged receives the text as it was before the edit, so the button is first
        // updated from the old text and then again in afterTextChanged from the new text.
        activity.updateSearchButton(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        activity.updateSearchButton(s.toString());
        // The clear button is hidden but keeps its layout space while the box is empty.
        activity.clearButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
    }
}
