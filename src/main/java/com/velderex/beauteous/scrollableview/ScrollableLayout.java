package com.velderex.beauteous.scrollableview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout whose content scrolls up by at most maxScrollY before the inner list takes over. The
 * first child is the header; the others stand maxScrollY lower than their top margins, so at rest
 * they start under the header and, once the layout has scrolled by maxScrollY, at their margins
 * (the part of the header left in sight). A drag up scrolls the layout until maxScrollY; a drag
 * down scrolls it back once the inner content (VerticalScrollChecker) cannot scroll up any more,
 * or at once when it starts on the draggable view. Every change of the scroll position goes to
 * the ScrollCallback as (scrollY, oldScrollY, maxScrollY).
 */
public class ScrollableLayout extends FrameLayout {

    private int maxScrollY;

    private ScrollCallback scrollCallback;

    private VerticalScrollChecker scrollChecker;

    private View draggableView;

    private final GestureDetector gestureDetector;

    private final FlingScroller scroller;

    /**
     * True while the current gesture scrolls this layout instead of its children.
     */
    private boolean dragging = false;

    private boolean touchOnDraggable = false;

    private final Rect hitRect = new Rect();

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new FlingScroller(context, null, false);
        gestureDetector = new GestureDetector(context, new SimpleGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragging && Math.abs(distanceY) > Math.abs(distanceX) && canDrag(distanceY)) {
                    dragging = true;
                }
                if (dragging) {
                    scrollTo(0, getScrollY() + (int) distanceY);
                }
                return dragging;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!dragging) {
                    return false;
                }
                scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, maxScrollY);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * distanceY > 0 is a drag up.
     */
    private boolean canDrag(float distanceY) {
        if (distanceY > 0) {
            return getScrollY() < maxScrollY;
        }
        if (getScrollY() <= 0) {
            return false;
        }
        return touchOnDraggable || scrollChecker == null || !scrollChecker.canScrollVertically(-1);
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = Math.max(0, maxScrollY);
        if (getScrollY() > this.maxScrollY) {
            scrollTo(0, this.maxScrollY);
        }
        requestLayout();
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void setOnScrollListener(ScrollCallback scrollCallback) {
        setScrollCallback(scrollCallback);
    }

    public void setOnScrollChangeListener(ScrollCallback scrollCallback) {
        setScrollCallback(scrollCallback);
    }

    public void setScrollableChecker(VerticalScrollChecker scrollChecker) {
        this.scrollChecker = scrollChecker;
    }

    public void setScrollDelegate(VerticalScrollChecker scrollChecker) {
        setScrollableChecker(scrollChecker);
    }

    /**
     * A drag that starts on this view always moves the layout.
     */
    public void setDraggableView(ViewGroup draggableView) {
        this.draggableView = draggableView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(maxScrollY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scroller.abortAnimation();
            dragging = false;
            touchOnDraggable = false;
            if (draggableView != null && draggableView.isShown()) {
                draggableView.getGlobalVisibleRect(hitRect);
                touchOnDraggable = hitRect.contains((int) event.getRawX(), (int) event.getRawY());
            }
        }
        boolean wasDragging = dragging;
        gestureDetector.onTouchEvent(event);
        if (dragging) {
            // The children lose the gesture once this layout has taken it.
            if (!wasDragging) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        int newY = Math.max(0, Math.min(y, maxScrollY));
        int oldY = getScrollY();
        if (newY == oldY) {
            return;
        }
        super.scrollTo(0, newY);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(newY, oldY, maxScrollY);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
