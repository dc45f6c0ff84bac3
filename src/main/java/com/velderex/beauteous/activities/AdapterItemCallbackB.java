/*
 * Bridges the detail adapter's user-click callback to page navigation, with the owning note
 * activity as the context the user page opens from.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.DiscussDetailAdapter;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;

/**
 * A tap on an author's name: the author's page.
 */
class AdapterItemCallbackB implements DiscussDetailAdapter.UserClickListener {

    /**
     * Owning activity, set once at construction and never reassigned.
     */
    final DiscussNoteDetailActivity activity;

    AdapterItemCallbackB(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(UserInfoObject user) {
        SNSForwardController.toUserPage(activity, user);
    }
}
