/*
 * Opens a user's page from a tapped name; the view's tag carries the user id.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.adapter.UserTag;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.views.SafeClickListener;

/** A writer's name tapped on the single content page opens that user's page. */
class SingleContentClickListener extends SafeClickListener {

    SingleContentClickListener(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public void onSafeClick(View v) {
        // Views whose tag is not a UserTag, including untagged ones, are ignored.
        if (v.getTag() instanceof UserTag) {
            // Only the id is set on a fresh UserInfoObject, so toUserPage gets nothing else about
            // the user.
            UserInfoObject user = new UserInfoObject();
            user.setUserid(((UserTag) v.getTag()).userId);
            SNSForwardController.toUserPage(activity, user);
        }
    }
}
