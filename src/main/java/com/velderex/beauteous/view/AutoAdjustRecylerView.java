/*
 * Smoothly scrolls a horizontal list so that a partly hidden child at either edge comes fully into
 * view, or that child plus its neighbour. alignToPosition picks the edge child and a start and end
 * offset. startSmoothScroll runs a Scroller over that distance. computeScroll runs on each redraw
 * and turns the Scroller's progress into small scrollBy calls. lastScrollX is the state shared by
 * these steps: it holds the offset already applied, so each frame scrolls only the difference.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

public class AutoAdjustRecylerView extends RecyclerView {

    private final String tag = "AutoAdjustRecylerView";

    public AutoAdjustRecylerView(Context context) {
        super(context);
        initScroller(context);
    }

    public AutoAdjustRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public AutoAdjustRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    private Scroller scroller = null;

    private void initScroller(Context context) {
        // Every constructor calls this, so scroller is non-null before startSmoothScroll uses it.
        scroller = new Scroller(context, new ScrollInterpolator(this));
    }

    private int lastScrollX = 0;

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null) {
            if (scroller.computeScrollOffset()) {
                // Scrolls by the step since the last frame with its sign flipped, so over the
                // whole animation the list moves by x1 minus x2 from startSmoothScroll.
                scrollBy(lastScrollX - scroller.getCurrX(), 0);
                lastScrollX = scroller.getCurrX();
                // Asks for another frame, so computeScroll keeps running until the Scroller
                // finishes.
                postInvalidate();
            }
        }
    }

    /**
     * Pixels per millisecond: at 0.5, each pixel of distance adds 2 ms of duration.
     */
    private float speedFactor = 0.5F;

    public final void alignToPosition(int pos) {

        int childCount = getChildCount();

        // The layout manager must be a LinearLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisiblePos = layoutManager.j();
        int lastVisiblePos = layoutManager.k();

        // Only positions at or next to the edges react; any other pos does nothing. Example: with
        // the first child's left at -30 and pos equal to firstVisiblePos + 1, the scroll runs from
        // -30 to 0. That is a total scrollBy of -30, so the first child's left edge lands at 0.
        if (pos == firstVisiblePos + 1 || pos == firstVisiblePos) {
            View view = getChildAt(0);
            if (view != null) {
                int currentViewLeft = view.getLeft();
                int targetScroll = 0;

                if (pos == firstVisiblePos) {
                    /* * 同时显示出上一个 */
                    targetScroll = view.getWidth();
                }
                startSmoothScroll(currentViewLeft, targetScroll);
            }

        } else if (pos == lastVisiblePos - 1 || pos == lastVisiblePos) {
            View view = getChildAt(childCount - 1);
            if (view != null) {
                int currentViewRight = view.getRight();
                int targetScroll = 0;

                if (pos == lastVisiblePos) {
                    /* * 同时显示出下一个 */
                    targetScroll = view.getWidth() * -1;
                }
                // The start is how far the last child sticks out past the right edge. Example:
                // right 1030 in a 1000-wide view gives 30, so the list scrolls by 30 and that edge
                // lines up, or by 30 plus the child width to show the next one.
                startSmoothScroll(currentViewRight - getWidth(), targetScroll);
            }

        }
    }

    private void startSmoothScroll(int x1, int x2) {
        int duration = 0;
        // Example: a distance of 230 px at 0.5 gives 460 ms; a factor of 0 gives an instant
        // scroll.
        if (speedFactor != 0) duration = (int) (Math.abs(x2 - x1) / speedFactor);
        // This must be set before the first computeScroll, so the first step is measured from the
        // start offset.
        this.lastScrollX = x1;
        scroller.startScroll(x1, 0, x2 - x1, 0, duration);
        postInvalidate();
    }

}
