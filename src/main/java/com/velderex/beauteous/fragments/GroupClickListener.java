package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * A tap on a group row toggles that group; the row's tag holds its index.
 */
class GroupClickListener extends SafeClickListener {
    final SubmitReturnStep2Fragment owner;

    GroupClickListener(SubmitReturnStep2Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        owner.toggleGroup((Integer) v.getTag());
    }
}
