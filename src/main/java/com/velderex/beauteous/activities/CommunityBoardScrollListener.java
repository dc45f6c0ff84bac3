/*
 * Drives the board header from the scroll offset. The header container follows newY, and the
 * cover, name and count fade out linearly over the whole range. The title appears only once newY
 * passes 90% of maxHeight.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.scrollableview.ScrollCallback;

class CommunityBoardScrollListener implements ScrollCallback {

    final CommunityDetailBoardActivity activity;

    CommunityBoardScrollListener(CommunityDetailBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(int newY, int oldY, int maxHeight) {
        activity.headerContainer.setY(newY);

        // the header fades out while scrolling; the title fades in over the last tenth
        int fadeStart = (int)(maxHeight * 0.9f);
        float rate = 1f - newY / (float) maxHeight;
        activity.coverImage.setAlpha(rate);
        activity.nameText.setAlpha(rate);
        activity.countText.setAlpha(rate);

        // With maxHeight 1000, fadeStart is 900. At newY 450 the header views get alpha 0.55. At
        // newY 950 the title shows at alpha (950-900)/100 = 0.5.
        if (newY >= fadeStart) {
            activity.titleText.setVisibility(View.VISIBLE);
            activity.titleText.setAlpha((newY - fadeStart) / (float) (maxHeight - fadeStart));
        } else {
            activity.titleText.setVisibility(View.INVISIBLE);
            activity.titleText.setAlpha(0f);
        }
    }
}
