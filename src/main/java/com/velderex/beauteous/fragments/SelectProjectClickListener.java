/*
 * Opens the project picker for NewProjectFragment, passing the fragment and the draft's current
 * operation item; the draft must be set before a click.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.SNSForwardController;

class SelectProjectClickListener extends com.velderex.beauteous.views.SafeClickListener {

    final NewProjectFragment owner;

    SelectProjectClickListener(NewProjectFragment newProjectFragment) {
        owner = newProjectFragment;
    }

    @Override
    public void onSafeClick(View view) {
        SNSForwardController.toSelectProject(owner.mActivity, owner, owner.draft.getOpeationItem());
    }
}
