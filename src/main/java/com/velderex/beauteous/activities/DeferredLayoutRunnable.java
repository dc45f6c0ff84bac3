package com.velderex.beauteous.activities;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Runs once the two panels are laid out: each grows from half size and fades in.
 */
class DeferredLayoutRunnable implements Runnable {

    final PostArticleActivityNew activity;

    DeferredLayoutRunnable(PostArticleActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (android.view.View panel : new android.view.View[] {activity.topContainer, activity.bottomContainer}) {
            panel.setScaleX(0.5f);
            panel.setScaleY(0.5f);
            panel.setAlpha(0f);
            panel.animate().setInterpolator(new AccelerateDecelerateInterpolator())
                    .alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).setStartDelay(300);
        }
    }
}
