/*
 * A RecyclerView that, on each computeScroll pass, turns the progress of its own Scroller into
 * horizontal scrollBy steps and requests another frame while the Scroller still runs.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Scroller;
import common.core.app.log.Logger;

/**
 * RecyclerView that scrolls horizontally driven by its own Scroller.
 */
public class AutoAdjustRecylerView extends RecyclerView {

    private Scroller scroller = null;

    /**
     * Scroller X already applied, so each frame scrolls only by the change since the previous
     * frame.
     */
    private int lastScrollX = 0;

    public AutoAdjustRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new IdentityInterpolator(this));
    }

    public AutoAdjustRecylerView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context, new IdentityInterpolator(this));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null) {
            if (scroller.computeScrollOffset()) {

                Logger.log("getCurrX = ").append(scroller.getCurrX()).toString();
                // The step is last minus current, so the content moves against the Scroller's
                // direction: lastScrollX 0 and getCurrX 30 give scrollBy(-30, 0).
                scrollBy(lastScrollX - scroller.getCurrX(), 0);
                lastScrollX = scroller.getCurrX();
                // Another draw brings computeScroll back until computeScrollOffset returns false.
                postInvalidate();
            }
        }
    }
}
