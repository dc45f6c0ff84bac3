/*
 * Moves the home page content to the scroll position and fades the header image, title, subtitle
 * and follow button as the page scrolls.
 */
package com.velderex.beauteous.fragments;

import android.view.ViewGroup;

import com.velderex.beauteous.scrollableview.ScrollCallback;

class ParallaxScrollListener implements ScrollCallback {
    final DoctorHospitalUserHomePageFragment owner;
    ParallaxScrollListener(DoctorHospitalUserHomePageFragment fragment) {
        this.owner = fragment;
    }
    @Override
    public void onScrolled(int y, int dy, int range) {
        ViewGroup container = owner.contentContainer;
        container.setY(y);
        // Opacity falls linearly from 1 at y 0 to 0 at y equal to range. For example, y 150 in a
        // range of 300 gives 0.5.
        float alpha = 1 - y / (float) range;
        owner.headerImage.setAlpha(alpha);
        owner.titleView.setAlpha(alpha);
        owner.subtitleView.setAlpha(alpha);
        owner.followButton.setAlpha(alpha);
    }
}
