/*
 * Closes MyHabbitActivity on any click, whichever view it is set on, and sets no result first.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class MyHabbitClickListener extends SafeClickListener {

    MyHabbitClickListener(MyHabbitActivity activity) {
        this.activity = activity;
    }

    final MyHabbitActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }
}
