/*
 * Shrinks the text size on each draw until the text fits the width inside the padding, stepping
 * one pixel at a time down to a floor of 1 px.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字自动根据控件宽度来调整到合适的大小
 *
 */
public class ScaleTextView extends TextView {

	/*
	 * 缩放过的文字大小
	 */
	private float scaledTextSize;
	/*
	 * 测量文字用的画笔
	 */
	private Paint paint;
	
	public ScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String content = getText().toString();
		int width = getWidth();
		// Skipped before layout, while the width is still 0.
		if (width > 0) {
			paint = new Paint();
			// A copy of the view's paint, so trial sizes do not change the real paint.
			paint.set(getPaint());
			//1. 初始化
			int unit = width - getPaddingLeft() - getPaddingRight();
			//2. 判断
			Rect rect = new Rect();
			paint.getTextBounds(content, 0, content.length(), rect);
			int textWidth = rect.width();
			
			scaledTextSize = getTextSize();
			// Example: width 300 with padding 10 and 10 gives unit 280; text 320 px wide at size
			// 40 steps down to 39, 38 and so on until it measures at most 280. Each pass starts
			// from the current size, so the text never grows back.
			while(textWidth > unit && scaledTextSize > 1) {
				// 逐步缩小字号，直到文字能放下
				scaledTextSize -= 1;
				paint.setTextSize(scaledTextSize);
				paint.getTextBounds(content, 0, content.length(), rect);
				textWidth = rect.width();
			}
			setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
		}
	}

}
