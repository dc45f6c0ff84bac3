/*
 * Darkens the whole view with a translucent mask that has a circular hole in its centre, then
 * rings the hole with a thin white outline. onSizeChanged passes the new size to buildPath, which
 * sets both the mask path and radius. onDraw fills that path and strokes the circle with the same
 * radius, so the ring and the hole stay in step.
 */
package com.velderex.beauteous.views;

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
	int padding = 20;
	Path path;
	PaintFlagsDrawFilter  drawFilter;
	private Paint paint;
	int radius;
	/**
	 * Zero until the first size change; after that it is the hole radius.
	 */
	public int getRadius() {
		return radius;
	}

	public ClipView(Context context) {
		this(context, null);
	}

	public ClipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); 
		padding = SystemUtils2.dpToPx(context, 20);
    	path = new Path();
    	paint = new Paint();
	}
	
	protected void buildPath(int w, int h) {
		// The hole spans the width minus both paddings, so w = 1080 with padding 60 gives radius
		// 480; the height does not limit it.
		radius = (w - padding * 2) / 2;
		path = new Path();
		// The top half traces the upper rectangle edges and returns along the upper semicircle
		// (sweep -180). The bottom half does the same with the lower semicircle (sweep 180), so
		// the disc stays unfilled.
		path.moveTo(0, 0);
		path.lineTo(w, 0);
		path.lineTo(w, h/2);
		path.lineTo(w / 2 + radius, h / 2);
		path.arcTo(new RectF(w / 2 - radius, h / 2 - radius, w / 2 + radius, h / 2 + radius), 0, -180);
		path.lineTo(0, h/2);
		path.lineTo(0, h);
		path.lineTo(w, h);
		path.lineTo(w, h/2);
		path.lineTo(w / 2 + radius, h / 2);
		path.arcTo(new RectF(w / 2 - radius, h / 2 - radius, w / 2 + radius, h / 2 + radius), 0, 180);
		path.lineTo(0, h/2);
		path.close();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (path == null) {
			return;
		}
	    
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xAA000000);
		canvas.setDrawFilter(drawFilter);
		canvas.drawPath(path, paint);

        paint.setColor(0xFFFFFFFF);		
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        float radius = this.radius;
        canvas.drawCircle(getWidth()/2, getHeight()/2, (float)radius, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		buildPath(w, h);
	}
}
