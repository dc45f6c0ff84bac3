package com.velderex.beauteous.activities;

import android.support.v4.view.ViewPager;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * Gives the older diary publish screen's title bar the buttons of the page shown: mode 0 on the
 * operation page, mode 1 on the editor page. The keyboard closes on every page change.
 */
class PublishPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final PublishBeautifyActivity activity;

    PublishPageChangeListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        InputViewUtils.hideKeyboard(activity, activity.contentHelper.inputView);
        activity.mode = position == 0 && activity.operationHelper != null ? 0 : 1;
        activity.setupTitleBar(activity.mode);
    }
}
