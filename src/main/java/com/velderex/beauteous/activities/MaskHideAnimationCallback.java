package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The shade under the floor menu has faded out: it is hidden, so it takes no more taps.
 */
class MaskHideAnimationCallback extends AnimatorListenerAdapter {

    final DiscussNoteDetailActivity activity;
    final View masker;

    MaskHideAnimationCallback(DiscussNoteDetailActivity activity, View masker) {
        this.activity = activity;
        this.masker = masker;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        masker.setVisibility(View.GONE);
    }
}
