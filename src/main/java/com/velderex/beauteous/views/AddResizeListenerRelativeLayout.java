/*
 * A RelativeLayout that passes each size change, new and old width and height, to one optional
 * listener after the framework's own onSizeChanged has run.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AddResizeListenerRelativeLayout extends RelativeLayout {

    public interface OnResizeListener {
        public void onResize(int w, int h, int oldw, int oldh);
    }

    public AddResizeListenerRelativeLayout(Context context) {
        super(context);
    }

    public AddResizeListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds at most one listener; each setResizeListener call replaces it, and null stops the
     * callbacks.
     */
    OnResizeListener resizeListener;

    public void setResizeListener(OnResizeListener l) {
        this.resizeListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(resizeListener != null){
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }

}
