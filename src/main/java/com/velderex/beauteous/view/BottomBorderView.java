/*
 * Draws a light grey panel with a darker outline, rounded at the bottom corners and square along
 * the top. It does this by starting its round rectangles above the view, so their upper corners
 * fall outside it.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BottomBorderView extends View{
	
	Paint fillPaint;
	
	Paint strokePaint;
	
	RectF outerRect;
	
	RectF innerRect;
	
	/**
	 * Turns on anti-aliasing and bitmap filtering for the canvas so the curved corners are drawn
	 * smooth.
	 */
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
			| Paint.FILTER_BITMAP_FLAG);

	public BottomBorderView(Context context){
		this(context, null);
	}
	
	public BottomBorderView(Context context , AttributeSet attrs){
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
		
		final float radius =10f;
		
		final float stroke = 1f;
		
		// A top of -radius clips the upper rounded corners off. A bottom of h - 1 keeps the stroke
		// inside the view. For example, a 40 px tall view gives rectangles from -10 to 39, and the
		// inner one is also inset 1 px on the left and right.
		outerRect = new RectF(0, -radius, w, h - stroke);
		innerRect = new RectF(stroke, -radius, w - stroke, h - stroke);
	}
}
