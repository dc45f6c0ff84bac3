/*
 * Click handler that calls submit() on its SubmitReturnStep2Fragment owner through
 * SafeClickListener's onSafeClick.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ReloadClickListener2 extends SafeClickListener {

    final SubmitReturnStep2Fragment owner;

    ReloadClickListener2(SubmitReturnStep2Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        owner.submit();
    }
}
