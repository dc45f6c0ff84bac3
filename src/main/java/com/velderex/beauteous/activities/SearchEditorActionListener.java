/*
 * Runs a search from the keyboard's search action or the Enter key. The keyboard is hidden first,
 * and non-empty text is saved to history. An empty query shows the search hint toast instead of
 * searching.
 */
package com.velderex.beauteous.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velderex.beauteous.utils.InputViewUtils;
import com.qiyukf.unicorn.R;

import org.apache.http.util.TextUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchDetailActivity activity;

    SearchEditorActionListener(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter events other than ACTION_DOWN are consumed here, so a key press searches once, on
        // its down event.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputViewUtils.hideKeyboard(activity.context, activity.searchEditText);
            if (!TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
                activity.saveSearchHistory(activity.searchEditText.getText().toString());
            }
            if (TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
                activity.showToast(R.string.search_hint);
                // Returning false reports the action as unhandled when the query is empty.
                return false;
            }
            activity.performSearch();
            return true;
        }
        return false;
    }
}
