/*
 * Opens a user's page only when the tapped view's tag holds a UserInfoObject. Views tagged with
 * anything else, or with nothing, do nothing.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;

/**
 * A tap on the floor's author opens the author's page.
 */
class FloorUserClickListener implements View.OnClickListener {

    final DiscussDetailfloorActivity activity;

    FloorUserClickListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof UserInfoObject) {
            SNSForwardController.toUserPage(activity, (UserInfoObject) view.getTag());
        }
    }
}
