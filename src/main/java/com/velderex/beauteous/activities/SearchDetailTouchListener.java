/*
 * On the first touch of each gesture, hides the soft keyboard using the view with id container1.
 * Returning false leaves the event unconsumed, so the touched view still handles it as usual.
 */
package com.velderex.beauteous.activities;

import android.view.MotionEvent;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.utils.InputViewUtils;

class SearchDetailTouchListener implements View.OnTouchListener {

    SearchDetailTouchListener(SearchDetailActivity activity) {
        this.activity = activity;
    }

    final SearchDetailActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputViewUtils
                    .hideSoftInput(activity.getContext(),
                            activity.findViewById(R.id.container1));
        }

        return false;
    }
}
