package com.velderex.beauteous.activities;

import android.support.v4.view.ViewPager;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * Gives the diary editor's header the buttons of the page shown: "next" on the operation page,
 * "send" on the editor page. The keyboard closes on every page change.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final PublishBeautifyActivityNew activity;

    PageChangeListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        InputViewUtils.hideKeyboard(activity, activity.editorPage.inputView);
        activity.mode = position == 0 && activity.recordPage != null ? 0 : PublishBeautifyActivityNew.EDITOR_MODE;
        activity.configureHeader(activity.mode);
    }
}
