/*
 * A pull-to-refresh header for XHeaderView that steps through five still frames as the pull grows,
 * and switches to a frame animation while loading. updateFrame maps the pull distance reported by
 * the base class to a frame index. Both resetView and onPullReset rerun it, and startLoading
 * replaces the still image with the animation.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velderex.beauteous.common.CommonDrawableIds;
import com.velderex.beauteous.common.CommonIdRes;
import com.velderex.beauteous.common.CommonLayoutIds;

public class MDLListHeaderView extends XHeaderView {

    public MDLListHeaderView(Context context) {
        this(context, null);
    }

    public MDLListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * Initialize the layout and components for view.
     */
    @Override
    protected final void initView(Context context) {
        // Initialize the pull-refresh container view for this component.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        // The header starts at height 0, which keeps it collapsed. Bottom gravity keeps its
        // content pinned to the bottom edge as the height grows.
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                CommonLayoutIds.listHeader, null);
        addView(headerLayout, lp);
        setGravity(Gravity.BOTTOM);
        loadingImage = (ImageView) headerLayout
                .findViewById(CommonIdRes.loadingImage);
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(
                CommonDrawableIds.headerLoadingAnimation);
    }

    ImageView loadingImage;

    AnimationDrawable loadingAnimation;

    /**
     * The frames are ordered by pull depth, and updateFrame indexes into them from 0 to 4.
     */
    int[] frameResIds = {CommonDrawableIds.pullFrame0, CommonDrawableIds.pullFrame1,
            CommonDrawableIds.pullFrame2, CommonDrawableIds.pullFrame3, CommonDrawableIds.pullFrame4};
    
    /**
     * Remembers the last index shown, so the image is only replaced when the index changes.
     */
    int currentFrame = 0;

    @Override
    protected final void resetView() {
        // Stops the animation started by startLoading, then picks the still frame for the current
        // distance.
        loadingAnimation.stop();
        updateFrame();
    }

    @Override
    public final View getContentView() {
        return findViewById(CommonIdRes.headerContent);
    }

    @Override
    protected final void onPullReset() {
        updateFrame();
    }

    @Override
    protected final void startLoading() {
        loadingImage.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }
    
    private void updateFrame() {
        // The drawable is visible while pulling to refresh.
        final int distance = super.getPullDistance();
        // No frame updates happen while the inherited state is 2.
        if (state != 2) {
            // one frame per 60 of pull distance
            int current = distance / 60;
            // For example, a distance of 130 gives 2 and shows pullFrame2. A distance of 300 gives
            // 5, which is skipped, so the last frame stays. A distance of -10 truncates to 0, and
            // -70 gives -1, which is skipped.
            if (current >= 0 && current <= 4) {
                if (current != currentFrame) {
                    loadingImage.setImageResource(frameResIds[current]);
                    loadingImage.postInvalidate();
                    currentFrame = current;
                }
            }
        }
    }

    @Override
    public final int getPullDistance() {
        return super.getPullDistance();
    }

}
