package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The title's arrow has turned down: the floor menu counts as open.
 */
class RotateAnimationCallback extends AnimatorListenerAdapter {

    final DiscussNoteDetailActivity activity;

    RotateAnimationCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.menuOpen = true;
    }
}
