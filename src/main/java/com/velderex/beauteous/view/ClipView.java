/*
 * Overlay for a circular crop: it darkens the whole view except a centered circle and draws a
 * white outline around that circle. onSizeChanged rebuilds the path and radius, and onDraw paints
 * them.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velderex.beauteous.utils.SystemUtils2;

public class ClipView extends View {

    int radius;
    int padding = 20;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Replaces 20 with the result of SystemUtils2.dpToPx, as ClipImageView does for its clip
        // square.
        padding = SystemUtils2.dpToPx(context, padding);
        paint = new Paint();
    }

    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG);
    Path clipPath = new Path();

    /* * the path covers the whole view except a centered circle */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius depends on width alone; for example, width 1080 with padding 60 gives 480.
        radius = (w - 2 * padding) / 2;

        // The hole is built as two halves. The top half runs along the top edge and back through
        // an arc sweeping -180 degrees over the circle's top. The bottom half runs along the
        // bottom edge and back through an arc sweeping 180 degrees under it. Together they make a
        // filled area that surrounds the circle.
        clipPath = new Path();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(w, 0);
        clipPath.lineTo(w, h / 2);
        clipPath.lineTo(w / 2 + radius, h / 2);
        clipPath.arcTo(new RectF(w / 2 - radius, h / 2 - radius, w / 2 + radius, h / 2 + radius), 0, -180);
        clipPath.lineTo(0, h / 2);
        clipPath.lineTo(0, h);
        clipPath.lineTo(w, h);
        clipPath.lineTo(w, h / 2);
        clipPath.lineTo(w / 2 + radius, h / 2);
        clipPath.arcTo(new RectF(w / 2 - radius, h / 2 - radius, w / 2 + radius, h / 2 + radius), 0, 180);
        clipPath.lineTo(0, h / 2);
        clipPath.close();
    }

    public final int getRadius() {
        return radius;
    }

    private Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipPath != null) {
            paint.setStyle(Paint.Style.FILL);
            // Translucent black fills the dimmed area; the same paint then becomes a 2 px white
            // stroke for the outline.
            paint.setColor(0xAA000000);
            // The filter turns on anti-aliasing and bitmap filtering, giving smoother arc edges.
            canvas.setDrawFilter(drawFilter);
            canvas.drawPath(clipPath, paint);
            paint.setColor(0xffffffff);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        }
    }
}
