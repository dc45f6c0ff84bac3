/*
 * Replaces a run of text with nothing: getSize reports zero width and draw paints nothing, so the
 * covered characters take up no space.
 */
package com.velderex.beauteous.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class BlankSpan extends ReplacementSpan {

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		return 0;
	}

}
