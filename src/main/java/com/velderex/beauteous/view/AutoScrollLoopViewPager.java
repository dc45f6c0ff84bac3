/*
 * View pager that, while auto scroll is active, posts message 1 to its handler after
 * autoScrollInterval, and that sizes itself to the height of its first page. Attaching to a window
 * or the window becoming visible starts the timer if autoScrollAllowed. Detaching or a hidden
 * window stops it. autoScrollActive keeps repeated starts from rescheduling. Every listener that
 * is set, null included, is wrapped in a PageChangeDelegate before it reaches the superclass.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

public class AutoScrollLoopViewPager extends InfiniteViewPager {
    /**
     * Delay in milliseconds before message 1 is delivered.
     */
    long autoScrollInterval = 5000l;
    Handler handler = new Handler(new PageHandlerCallback(this));

    public AutoScrollLoopViewPager(Context context) {
        super(context);
        // installs the wrapping page change listener
        setOnPageChangeListener(null);
    }

    public AutoScrollLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // installs the wrapping page change listener
        setOnPageChangeListener(null);
    }

    public final PagerAdapter getRealAdapter() {
        return infiniteAdapter != null ? infiniteAdapter.getRealAdapter() : null;
    }

    boolean autoScrollAllowed = true;
    private boolean autoScrollActive = false;

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // A null listener still gets a delegate, which is why the constructors pass null.
        super.setOnPageChangeListener(new PageChangeDelegate(this, listener));
    }

    public final void startAutoScroll() {
        // Repeated calls while active do not reset the delay; stopAutoScroll must run before a new
        // start takes effect.
        if (!autoScrollActive) {
            autoScrollActive = true;
            // Clearing first leaves at most one pending message 1.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, autoScrollInterval);
        }
    }

    public final void stopAutoScroll() {
        autoScrollActive = false;
        handler.removeMessages(1);
    }

    public final void disableAutoScroll() {
        // This only stops the attach and visibility callbacks from starting the timer. It does not
        // stop a timer already running, and an explicit startAutoScroll still works.
        autoScrollAllowed = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollAllowed) startAutoScroll();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopAutoScroll();
        } else {
            if (autoScrollAllowed) startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewPagerHeight = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The first child is measured with the pager's width and no height limit, and its
            // height becomes the exact pager height. With no children the pager gets height 0, and
            // later pages are not measured here.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            viewPagerHeight = child.getMeasuredHeight();
            if (viewPagerHeight <= 0) viewPagerHeight = 0;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewPagerHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
