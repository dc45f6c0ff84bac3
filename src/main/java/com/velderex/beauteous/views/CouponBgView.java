/*
 * Paints a coupon-style background: a filled shape whose left edge has a column of small
 * semicircular notches, optionally overlaid with a bitmap at its left. Size changes run buildPath
 * for the outline. When a drawable is set, they also build a translation matrix and three
 * rectangles. draw fills the outline with fillColor, paints it again through the bitmap shader,
 * then covers the rectangles with the plain color. setCouponBackground swaps the drawable and
 * rebuilds the shader; once the view has a size, it re-runs the size step.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velderex.beauteous.res.ResourceIds;
import com.velderex.beauteous.utils.SystemUtils2;

public class CouponBgView extends View {
	int fillColor = 0x0fffffff;
	int backgroundResId = -1;
	Paint paint;
	Drawable background;
	BitmapShader shader;
	Rect bodyRect;
	Rect bottomNotchRect;
	Rect topNotchRect;
	Path path;
	Matrix matrix;
	
	public CouponBgView(Context context) {
		this(context, null);
	}
	
	/**
	 * Only the paint changes here; the new color appears on the next redraw.
	 */
	public void setFillColor(int color) {
		if (fillColor == color) {
			return;
		}
		fillColor = color;
		paint.setColor(fillColor);
	}
	
	public void setCouponBackground(int resId) {
		if (backgroundResId == resId) {
			return;
		}
		backgroundResId = resId;
		background = getResources().getDrawable(backgroundResId);
		updateShader();
		if (getWidth() > 0 && getHeight() > 0) {
			onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (path == null) {
			return;
		}
	    
		canvas.save();
		paint.setStyle(Paint.Style.FILL);
		// The first pass fills the outline with the plain color, so any part the bitmap leaves
		// transparent still shows fillColor.
		paint.setShader(null);
		canvas.drawPath(path, paint);
		if (shader != null) {
			shader.setLocalMatrix(matrix);
			paint.setShader(shader);
			canvas.drawPath(path, paint);
			paint.setShader(null);
			// The shader clamps, stretching the bitmap's edge pixels over the rest of the outline.
			// These rectangles repaint parts of the areas right of, above and below the bitmap
			// with the plain color.
			canvas.drawRect(bodyRect, paint);
			canvas.drawRect(topNotchRect, paint);
			canvas.drawRect(bottomNotchRect, paint);
		}
		canvas.restore();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		buildPath(w, h);
		if (background != null) {
			matrix = new Matrix();
			// Moves the bitmap down so its vertical centre lines up with the view's, keeping it at
			// x = 0.
			matrix.postTranslate(0, h / 2 - background.getIntrinsicHeight() / 2);
			bodyRect = new Rect(background.getIntrinsicWidth(), h / 2
					- background.getIntrinsicHeight() / 2, w, h / 2
					+ background.getIntrinsicHeight());
			topNotchRect = new Rect(background.getIntrinsicWidth()
					/ 2
					- background.getIntrinsicWidth()
					/ 4, 0, background.getIntrinsicWidth()
					/ 2
					+ background.getIntrinsicWidth()
					/ 4, h / 2
					- background.getIntrinsicHeight() / 2);
			bottomNotchRect = new Rect(background.getIntrinsicWidth()
					/ 2
					- background.getIntrinsicWidth()
					/ 4, h / 2
					+ background.getIntrinsicHeight() / 2, background.getIntrinsicWidth()
					/ 2
					+ background.getIntrinsicWidth()
					/ 4, h);
		}
	}

	public CouponBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(fillColor);
		updateShader();
	}
	
	protected void loadAttributes(AttributeSet attrs) {
    	TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.attrIds, 0, 0);
    	if (a.hasValue(1)) {
    		background = a.getDrawable(1);
    	}
    	fillColor = a.getColor(ResourceIds.noneId, 0x0fffffff);
    	a.recycle();
    }

	protected void updateShader() {
		if (background == null) {
			return;
		}
		background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
		if (background instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable)background).getBitmap();
			
			// Only a BitmapDrawable yields a shader; any other drawable leaves shader null, so
			// draw just fills the outline.
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		} else {
			shader = null;
		}
	}

	protected void buildPath(int w, int h) {
		float c = SystemUtils2.dpToPx(getContext(), 2);
		path = new Path();
		path.moveTo(c, h);
		path.lineTo(w, h);
		path.lineTo(w, 0);
		path.lineTo(c, 0);
		c = c * 2;
		// With c now the notch diameter, each notch plus its gap takes 1.5c. For example, 4px
		// doubled to c = 8 gives a step of 12, so h = 100 yields 8 steps with 4px left over, split
		// as 2px above the first notch and 2px below the last.
		int savedRadius = (int) (c + c / 2);
		int rontableCount = h / savedRadius;
		float rectDrift = (h % savedRadius) / 2.0F;
		path.arcTo(new RectF(0 - c / 2, 0 - c / 2, 0
				+ c / 2, 0 + c / 2), 0, 90);
		float x = 0;
		float y = 0 + c / 2 + c / 2 + rectDrift;
		path.lineTo(0, y);
		for (int i = 0; i < rontableCount - 1; ++i) {
			float ny = y + c;
			path.arcTo(new RectF(x - c / 2, y , x + c / 2,
					ny), -90, 180);
			// The last loop pass adds the leftover drift, so the closing quarter arc ends at (c/2,
			// h). In the example, y reaches 96 and the arc ends at (4, 100), which is the start
			// point.
			y = ny + c / 2 + ((i == rontableCount-2) ? rectDrift : 0);
			path.lineTo(0, y);
		}
		path.arcTo(new RectF(x - c / 2, y , x + c / 2, y
				+ c), -90, 90);
		path.close();
	}
}
