package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The title's arrow has turned back: the floor menu counts as closed.
 */
class RotateBackAnimationCallback extends AnimatorListenerAdapter {

    final DiscussNoteDetailActivity activity;

    RotateBackAnimationCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.menuOpen = false;
    }
}
