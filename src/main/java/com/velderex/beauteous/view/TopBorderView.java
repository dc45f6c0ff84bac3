/*
 * Draws a light grey panel with a darker outline, rounded at the top corners and square along the
 * bottom. Its round rectangles extend below the view so their lower corners are clipped.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TopBorderView extends View{
	
	Paint fillPaint;
	
	Paint strokePaint;
	
	RectF outerRect;
	
	RectF innerRect;
	
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
			| Paint.FILTER_BITMAP_FLAG);

	public TopBorderView(Context context){
		this(context, null);
	}
	
	public TopBorderView(Context context , AttributeSet attrs){
		super(context, attrs);
		
		fillPaint = new Paint();
		fillPaint.setColor(0xfff5f5f5);
		fillPaint.setStyle(Paint.Style.FILL);
		
		strokePaint = new Paint();
		strokePaint.setColor(0xffdcdcdc);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.setDrawFilter(drawFilter);
		
		final float radius =10f;
		
		canvas.drawRoundRect(outerRect, radius, radius, fillPaint);
		canvas.drawRoundRect(innerRect, radius, radius, strokePaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		final float stroke = 1f;
		
		// Both rectangles run 10 px past the bottom, matching the 10 px corner radius, so only the
		// top corners show rounded; a 40 px tall view gives a bottom edge of 50. The inner one is
		// inset 1 px on the top, left and right so the stroke stays visible.
		outerRect = new RectF(0, 0, w, h+10);
		innerRect = new RectF(stroke, stroke, w - stroke, h + 10);
	}
}
