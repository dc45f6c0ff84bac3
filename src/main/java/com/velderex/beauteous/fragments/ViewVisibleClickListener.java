/*
 * Opens the privacy page from the home page, but ignores taps while the tapped view's alpha is
 * below 0.5, for example while it is mostly faded out.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ViewVisibleClickListener extends SafeClickListener {
    final NormalUserHomePageFragment owner;

    ViewVisibleClickListener(NormalUserHomePageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View view) {
        if (view.getAlpha() < 0.5f) {
            return;
        }

        owner.goToPrivacy();
    }
}
