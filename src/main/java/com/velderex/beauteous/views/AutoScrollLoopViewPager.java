/*
 * Pages an InfiniteViewPager forward on a timer, one page every intervalMillis, and pauses while
 * the user drags or the window is hidden or detached. A Handler message with what 1 is the timer:
 * each tick advances the current item and posts the next tick. startAutoScroll and stopAutoScroll
 * own that message, and the scrolling flag keeps at most one tick pending. Every page change
 * listener is wrapped in DelegatingPageListener, which restarts the timer when paging goes idle,
 * stops it on drag, and reports selected positions through the adapter's getRealPosition.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import common.core.app.log.Logger;

public class AutoScrollLoopViewPager extends InfiniteViewPager {

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1 is handled; it is the only message this class sends.
            if (msg.what == 1) {
                // With no adapter or a single page nothing moves and no further tick is posted.
                if (adapter != null && adapter.getCount() > 1) {
                    int index = getCurrentItem();
                    // At the last index the item stays put, but the tick below is still re-posted.
                    if (index < adapter.getCount() - 1) {
                        index++;
                        setItemDirect(index, true);
                    }

                    // Removing pending ticks before posting keeps exactly one in the queue.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, intervalMillis);
                }

            }
            return false;
        }
    });

    private long intervalMillis = 5000;
    private boolean autoScrollEnabled = true;
    private boolean scrolling = false;

    /**
     * Passing null still installs a DelegatingPageListener, so drags and idle states control the
     * timer even when no outside listener is set.
     */
    public AutoScrollLoopViewPager(Context context) {
        super(context);

        // set the delegating page change listener
        this.setOnPageChangeListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 自动滚动
        if (autoScrollEnabled) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the height of its first child, measured with unlimited height, and is
        // then measured at exactly that height. With no children it is 0 high. The first pass
        // lets the pager add its pages, so the first measure already has them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View firstChild = getChildAt(0);
            firstChild.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = firstChild.getMeasuredHeight();
            // A negative child height is clamped to 0 so the EXACTLY spec below never gets a
            // negative size.
            if (height <= 0) {
                height = 0;
            }
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.log("visibility : ", visibility);
        // Hidden or gone stops the timer; becoming visible restarts it only if auto-scroll is
        // enabled.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopAutoScroll();
        } else {
            if (autoScrollEnabled)
                startAutoScroll();
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {

        // Every listener, null included, is wrapped, so the auto-scroll handling in the wrapper
        // always runs and the caller's listener is called from inside it.
        super.setOnPageChangeListener(new DelegatingPageListener(listener));
    }

    private class DelegatingPageListener implements OnPageChangeListener {

        private OnPageChangeListener delegate;

        public DelegatingPageListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }

            // Idle restarts the timer, dragging stops it, and the settling state changes nothing.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (autoScrollEnabled)
                    startAutoScroll();
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                stopAutoScroll();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

        }

        @Override
        public void onPageSelected(int position) {
            // With an adapter the pager position is turned into the real position through
            // getRealPosition before it reaches the caller.
            if (delegate != null && adapter != null) {
                delegate.onPageSelected(adapter.getRealPosition(position));
            } else if (delegate != null) {
                delegate.onPageSelected(position);
            }

        }

    }

    public void startAutoScroll() {
        // The flag makes repeated starts harmless: only the first call after a stop posts a tick.
        if (!scrolling) {
            scrolling = true;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, intervalMillis);
        }

    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeMessages(1);
    }

    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        // Only changes the flag; a running timer keeps going until the next stop, and the flag is
        // read only at later start points.
        this.autoScrollEnabled = autoScrollEnabled;
    }

    public AutoScrollLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // set the delegating page change listener
        this.setOnPageChangeListener(null);
    }

}
