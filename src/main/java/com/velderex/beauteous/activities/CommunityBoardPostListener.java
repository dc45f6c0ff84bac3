/*
 * Opens the post-article screen for the current board's bid, but only after two gates checked
 * against the activity's context.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

class CommunityBoardPostListener extends SafeClickListener {

    final CommunityDetailBoardActivity activity;

    CommunityBoardPostListener(CommunityDetailBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // If requireLogin returns true, the click ends here; the not-logged-in tip string is
        // handed to it.
        if (AppHelper.requireLogin(activity.context, activity.context.getString(R.string.not_login_tip_send_note))) {
            return;
        }
        // The click goes on only when isPublishForbidden returns true; a false result returns
        // before anything opens.
        if (!AppHelper.isPublishForbidden(activity.context)) {
            return;
        }
        SNSForwardController.toPostArticle(activity.context, activity.boardItem.getBid());
    }
}
