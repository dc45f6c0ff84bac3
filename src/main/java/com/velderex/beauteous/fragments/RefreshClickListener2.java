/*
 * A tap on a normal user home page calls goToPrivacy on the host fragment, unless the tapped view
 * is faded below 0.5 alpha, in which case the tap is ignored.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class RefreshClickListener2 extends SafeClickListener {
    final NormalUserHomePageFragment hostFragment;

    RefreshClickListener2(NormalUserHomePageFragment owner) {
        super();
        hostFragment = owner;
    }

    @Override
    public void onSafeClick(View v) {
        float alpha = v.getAlpha();
        if (alpha < 0.5f) {
            return;
        }
        hostFragment.goToPrivacy();

    }

}
