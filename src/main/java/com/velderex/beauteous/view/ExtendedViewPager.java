package com.velderex.beauteous.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ExtendedViewPager is a {@link ViewPager} that lets a {@link TouchImageView}
 * child scroll horizontally before the pager takes over the swipe.
 */
public class ExtendedViewPager extends ViewPager {

    /**
     * Constructor
     *
     * @param context
     */
    public ExtendedViewPager(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Determines whether this ViewPager contains a drawable which can be
     * scrolled relative to the movement of a touch event.
     *
     * @param v      A view
     * @param checkV True if this is the view to be tested by this method
     * @param dx     pixels the view was scrolled by on the most recent touch move
     * @param x      absolute x position of a touch event in the viewport
     * @param y      absolute y position of a touch event in the viewport
     * @return True if the view is scrollable
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // ViewPager's dx is finger movement, so the image is asked about the opposite
            // direction. While the image can still pan, the pager leaves the swipe to it. checkV
            // and the touch point are not consulted here.
            return ((TouchImageView) v).canScrollHorizontally(-dx);
        } else {
            // Other views get the default check, which also looks into their children.
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

}
