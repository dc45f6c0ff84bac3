/*
 * Handles the consult entry on the main screen. It first checks login, then logs an analytics
 * event. It then opens either the general consult screen or a private-message screen with the
 * consult user that AppHelper returns.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ConsultForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

class MainConsultClickListener extends SafeClickListener {

    MainConsultClickListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onSafeClick(View v) {
        // When promptLoginIfNeeded returns true, the click ends here, before any analytics event
        // is recorded.
        if (AppHelper.promptLoginIfNeeded(
                activity,
                activity.getString(R.string.not_login_tip_find_sobot_chat))) {
            return;
        }

        AnalyticsHelper.onEvent(activity, "consult");
        // Users with consult access go to the consult screen for everyone, and the third tab
        // icon's animation is cleared first.
        if (AppHelper.hasConsultAccess(activity)) {
            activity.thirdTabIcon.clearAnimation();
            ConsultForwardController.toConsultForAll(activity);
        } else {

            UserInfoObject userInfoObject = AppHelper.getConsultUser(activity);
            // A consult user id of 0 ends the click without opening any screen.
            if (userInfoObject.getUserid() == 0) {
                return;
            }
            SNSForwardController.goToPrivicyActivity(activity,
                    userInfoObject);

        }
    }
}
