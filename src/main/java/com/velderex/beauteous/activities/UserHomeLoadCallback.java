/*
 * Each load's result becomes a new fragment kept on the activity, given the user and the header
 * height as arguments, and swapped into the content container, while load start and finish show
 * and hide the loading dialog.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.loaders.OnUserHomeLoadListener;
import com.velderex.beauteous.res.IdRes;
import com.velderex.beauteous.ui.UserHomeContent;
import com.velderex.beauteous.ui.UserHomeHeader;

/**
 * UserHomePageActivityNew's loads: a doctor's or hospital's page, or a user's content, is put in
 * the content view with the user and the status bar's height; a failure shows the retry tip.
 */
class UserHomeLoadCallback implements OnUserHomeLoadListener {

    UserHomeLoadCallback(UserHomePageActivityNew activity) {
        this.activity = activity;
    }

    final UserHomePageActivityNew activity;

    @Override
    public void onUserLoaded(UserInfoObject user) {
        // A new fragment is made for every load, so a reload replaces the one the field held
        // before.
        activity.pageHeaderView = new UserHomeHeader();
        show(activity.pageHeaderView, user);
    }

    @Override
    public void onShopLoaded(UserInfoObject user) {
        activity.shareHelper = new UserHomeContent();
        show(activity.shareHelper, user);
    }

    /**
     * Nothing happens while contentView is null; otherwise the loading wheel is hidden and the
     * page replaces whatever fragment sits in IdRes.contentView.
     */
    private void show(Fragment page, UserInfoObject user) {
        if (activity.contentView == null) {
            return;
        }
        activity.findViewById(R.id.loading_wheel_circle_animate_view).setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putInt("statusBarHeight", activity.headerHeight);
        page.setArguments(bundle);
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, where commit would throw, at the cost of the change not being kept across a
        // restore.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(IdRes.contentView, page)
                .commitAllowingStateLoss();
    }

    @Override
    public void onLoadStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onLoadFinish() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onLoadFailed() {
        if (activity.noDataTipView != null) {
            activity.noDataTipView.showWithType(2);
        }
    }
}
