/*
 * Click listener that opens the date picker on the NewRecordFragment it was given, reached through
 * SafeClickListener's onSafeClick.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ForwardClickListener extends SafeClickListener {
    final NewRecordFragment fragment;

    ForwardClickListener(NewRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        fragment.showDatePicker();
    }
}
