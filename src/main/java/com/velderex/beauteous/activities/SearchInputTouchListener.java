package com.velderex.beauteous.activities;

import android.view.MotionEvent;
import android.view.View;

import org.apache.http.util.TextUtils;

/**
 * Touching the search field while it holds text notifies the activity. Empty text does nothing.
 */
class SearchInputTouchListener implements View.OnTouchListener {

    final SearchDetailActivity activity;

    SearchInputTouchListener(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String content = activity.searchEditText.getEditableText().toString();
        if (!TextUtils.isEmpty(content)) {
            activity.onSearchTextTouched(content);
        }
        // Returns false so the EditText still handles the touch itself, for focus and cursor.
        return false;
    }
}
