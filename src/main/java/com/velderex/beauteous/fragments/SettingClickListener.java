/*
 * Settings entry on the Mine screen: each tap records the my_install analytics event and then
 * opens the settings screen through MainForwardController, using the owner fragment's activity.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.MainForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class SettingClickListener extends SafeClickListener {
    final MineFragment owner;

    SettingClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        AnalyticsHelper.trackEvent(this.owner.mActivity, "my_install");
        MainForwardController.toSetting(this.owner.mActivity);
    }
}
