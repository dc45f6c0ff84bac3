/*
 * setProgress stores the value and shows or hides the view, and onDraw fills from the left edge in
 * proportion to the value.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条: a line across the view as wide as the progress (0-100); hidden at 100.
 */
public class WebProgressBar extends View {

    protected final Paint progressPaint = new Paint();

    private int progress = 0;

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Any value of 100 or more hides the bar.
        setVisibility(progress < 100 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The float divisor keeps fractions: width 300 at progress 40 gives a 120 px bar.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
    }
}
