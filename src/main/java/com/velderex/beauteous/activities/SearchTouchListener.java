/*
 * On each touch event it receives, refreshes the search button from the current search box text,
 * but skips empty text. It returns false so the touch is not consumed.
 */
package com.velderex.beauteous.activities;

import android.view.MotionEvent;
import android.view.View;

import org.apache.http.util.TextUtils;

class SearchTouchListener implements View.OnTouchListener {

    SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        String query = activity.searchInput.getEditableText().toString();
        if (!TextUtils.isEmpty(query)) {

            activity.updateSearchButton(query);
        }

        return false;
    }
}
