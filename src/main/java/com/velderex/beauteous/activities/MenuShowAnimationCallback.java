package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The floor menu has slid up out of sight: it is hidden.
 */
class MenuShowAnimationCallback extends AnimatorListenerAdapter {

    final DiscussNoteDetailActivity activity;
    final View menu;

    MenuShowAnimationCallback(DiscussNoteDetailActivity activity, View menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        menu.setVisibility(View.GONE);
    }
}
