package com.velderex.beauteous.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search input: the delete button shows with text, and the right button reads search or
 * cancel.
 */
class QuoteArticleSearchWatcher implements TextWatcher {

    final QuoteArticleActivity activity;

    QuoteArticleSearchWatcher(QuoteArticleActivity activity) {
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
        String text = s.toString().trim();
        activity.deleteButton.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        activity.updateSearchButton(text);
    }
}
