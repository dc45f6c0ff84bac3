/*
 * On click, slides the suggestion layer sideways over 300 ms. When the slide ends, it swaps the
 * layer for the results container and gives the search input focus and the keyboard.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.view.View;

import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.AnimatorEndListener;
import com.velderex.beauteous.views.SafeClickListener;

class SearchTransitionClickListener extends SafeClickListener {

    SearchTransitionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;

    @Override
    public void onSafeClick(View v) {

        // The layer is reset to x 0 before animating, so each click starts the slide from the same
        // place.
        activity.suggestionLayer.setX(0);
        // The target translation is the header's x minus the empty view's x. For example, a header
        // at 0 and an empty view at 120 gives -120, which shifts the layer left.
        activity.suggestionLayer
                .animate()
                .translationX(
                        activity.headerView.getX()
                                - activity.emptyView.getX()).setDuration(300L)
                .setListener(new AnimatorEndListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only after the slide ends is the layer hidden, the results shown and the
                        // keyboard raised on the search input.
                        activity.suggestionLayer.setVisibility(View.INVISIBLE);
                        activity.resultContainer.setVisibility(View.VISIBLE);
                        activity.searchInput.requestFocus();
                        InputViewUtils.showSoftInput(
                                activity.getContext(),
                                activity.searchInput);
                    }
                });
    }
}
