package com.velderex.beauteous.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the search field changes nothing on this screen: the search button always reads
 * search, unlike SearchActivity's, which switches to cancel.
 */
class SearchInputTouchListener implements View.OnTouchListener {

    final SearchDetailActivity activity;

    SearchInputTouchListener(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the EditText still handles the touch itself, for focus and cursor.
        return false;
    }
}
