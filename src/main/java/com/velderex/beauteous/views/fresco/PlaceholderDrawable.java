/*
 * Draws a fixed placeholder image centred on a solid background, shrinking it to fit smaller
 * bounds but never enlarging it. onBoundsChange computes the matrix that draw applies.
 */
package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.qiyukf.unicorn.R;

public class PlaceholderDrawable extends Drawable {

	Context context;

	Drawable placeholder;

	Matrix placeholderMatrix;

	public PlaceholderDrawable(Context context) {
		super();
		this.context = context;
		placeholder = context.getResources().getDrawable(
				R.drawable.common_bg_default_image);
		placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(),
				placeholder.getIntrinsicHeight());
		placeholderMatrix = new Matrix();
	}

	@Override
	public void draw(Canvas canvas) {
		// Clipping keeps both fill and image inside the bounds; the matrix comes after the fill so
		// only the image is transformed.
		canvas.save();
		canvas.clipRect(getBounds());
		canvas.drawColor(0xfff0f0f0);
		canvas.concat(placeholderMatrix);
		placeholder.draw(canvas);
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		placeholderMatrix.reset();
		int maxW = bounds.width();
		int maxH = bounds.height();
		int imageW = placeholder.getIntrinsicWidth();
		int imageH = placeholder.getIntrinsicHeight();
		float scale = 1.0f;
		// Bounds 200 x 100 with a 400 x 400 image give scale min(0.5, 0.25) = 0.25; the 100 x 100
		// result is offset by (200 - 100) * 0.5 + 0.5 = 50.5, truncated to 50, horizontally and 0
		// vertically.
		if (imageW > maxW || imageH > maxH) {
			scale = Math.min(1.0f * maxW / imageW, 1.0f * maxH / imageH);
		}
		int transX = (int) ((maxW - imageW * scale) * 0.5f + 0.5f);
		int transY = (int) ((maxH - imageH * scale) * 0.5f + 0.5f);
		placeholderMatrix.setScale(scale, scale);
		placeholderMatrix.postTranslate(bounds.left + transX, bounds.top + transY);
	}

}
