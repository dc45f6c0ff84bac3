/*
 * Draws a dashed line as a series of filled rectangles laid along the view's width or height.
 * Attributes give orientation, color, dash length and gap length, and initPaint builds the paint
 * from them. The first onDraw calls buildSegments to cut the current size into rectangles, which
 * later draws reuse.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velderex.beauteous.res.ResourceIds;

import java.util.ArrayList;

public class ECLineView extends View {
	DashPathEffect dashEffect;
	Paint paint;
	int orientation = 0;
	int lineColor = 0;
	int dashLength = 1;
	int gapLength = 1;
	/**
	 * Set once by buildSegments and never cleared, so the rectangles keep the size seen at the
	 * first draw.
	 */
	boolean segmentsBuilt = false;
	ArrayList<Rect> segments = new ArrayList<Rect>();

	public ECLineView(Context context) {
		super(context);
		loadAttributes(null, 0);
	}

	private void loadAttributes(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
	    	TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.listIds, defStyle, 0);
	    	orientation = a.getInt(3, 0);
	    	lineColor = a.getInt(ResourceIds.unsetId, 0);
	    	dashLength = a.getDimensionPixelSize(2, 1);
	    	gapLength = a.getDimensionPixelSize(1, 1);
	    	a.recycle();
		}
		initPaint();
	}
	
	public void setLineColor(int color) {
		if (lineColor == color) {
			return;
		}
		lineColor = color;
		paint.setColor(color);
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!segmentsBuilt) {
			buildSegments(orientation);
		}
		for (Rect rect : segments) {
			String rectText = "ECLineView rect : " + rect.toString();
			canvas.drawRect(rect, paint);
		}
	}
	
	protected void initPaint() {
		dashEffect = new DashPathEffect(new float[] { dashLength, gapLength }, 1f);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setPathEffect(dashEffect);
		paint.setColor(lineColor);
		// Makes the starting color opaque whatever alpha lineColor carries; setLineColor later
		// applies the full color, including its alpha.
		paint.setAlpha(255);
	}

	public ECLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs, 0);
	}
	
	protected void buildSegments(int orientation) {
		segments.clear();
		int w = getWidth();
		int h = getHeight();
		// Orientation 0 lays dashes across the width; any other value lays them down the height.
		if (orientation == 0) {
			// The step is dash plus gap, which must be positive for the loop to advance. For
			// example, w = 10 with dash 3 and gap 2 gives rectangles spanning 0-3 and 5-8.
			for (int drawDrift = 0; drawDrift < w; drawDrift += (dashLength + gapLength)) {
				Rect tmp = new Rect();
				tmp.left = drawDrift;
				tmp.right = tmp.left + dashLength;
				tmp.top = 0;
				tmp.bottom = h;
				segments.add(tmp);
			}
		} else {
			for (int drawDrift = 0; drawDrift < h; drawDrift += (dashLength + gapLength)) {
				Rect tmp = new Rect();
				tmp.left = 0;
				tmp.right = w;
				tmp.top = drawDrift;
				tmp.bottom = tmp.top + dashLength;
				segments.add(tmp);
			}
		}
		segmentsBuilt = true;
	}

	public ECLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs, defStyle);
	}
}
