/*
 * Compares the pressed view's UserTag user id with the stored signed-in user, read afresh on each
 * press, before asking for the delete confirmation.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.adapter.UserTag;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;

/** A long press on the signed-in user's own comment asks whether to delete it. */
class SingleContentLongClickListener implements View.OnLongClickListener {

    SingleContentLongClickListener(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public boolean onLongClick(View v) {
        UserInfoObject me = new UserInfoStore(activity).getUserInfo();
        // Returning false for a non-UserTag view, no signed-in user or another user's comment
        // leaves the press unconsumed for the view's other handling.
        if (!(v.getTag() instanceof UserTag) || me == null || ((UserTag) v.getTag()).userId != me.getUserid()) {
            return false;
        }
        activity.showDeleteConfirmDialog(false, (UserTag) v.getTag());
        return true;
    }
}
