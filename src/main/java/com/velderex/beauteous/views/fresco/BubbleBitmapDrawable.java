/*
 * Draws the bitmap inside a rounded speech-bubble outline with a small arrow on the left when
 * arrowPosition is 0 and on the right otherwise. Each draw takes the transform and root bounds
 * from the TransformCallback if one is set, or an identity transform and the drawable's own bounds
 * if not. The bubble path is rebuilt only when those bounds change. The shader matrix is
 * recomputed only when the transform, the bitmap-to-bounds mapping or the bitmap changes. The path
 * is filled through fillPaint, so alpha and color filter changes must reach that paint.
 */
package com.velderex.beauteous.views.fresco;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.drawee.drawable.TransformAwareDrawable;
import com.facebook.drawee.drawable.TransformCallback;

import java.lang.ref.WeakReference;

/**
 * Bitmap drawable clipped to a speech-bubble outline with an arrow on one side. When a
 * TransformCallback is supplied through setTransformCallback, it provides the transform and root
 * bounds used on each draw.
 */
public class BubbleBitmapDrawable extends BitmapDrawable implements
		TransformAwareDrawable {
	// root bounds from the transform callback, or this drawable's bounds
	// when no callback is set; the bubble path is built inside them
	final RectF bounds = new RectF();
	// the bounds the path was last built for
	final RectF lastBounds = new RectF();

	// temporary rect variables; cached to avoid allocations
	final RectF bitmapRect = new RectF();
	final RectF viewRect = new RectF();

	// the transform from the callback and the one last applied
	final Matrix imageMatrix = new Matrix();
	final Matrix lastImageMatrix = new Matrix();
	// maps the bitmap onto the drawable bounds, and the one last applied
	final Matrix matrix = new Matrix();
	final Matrix lastMatrix = new Matrix();

	// The inverse of imageMatrix, applied to the canvas before drawing the path
	final Matrix inverseMatrix = new Matrix();

	// local matrix of the bitmap shader: matrix followed by imageMatrix
	final Matrix shaderMatrix = new Matrix();

	private final Path path = new Path();
	private final Paint fillPaint = new Paint();
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TransformCallback transformProvider;
	private WeakReference<Bitmap> cachedBitmapRef;

	float cornerRadius = 10;
	float arrowHeight = 8;
	float stemWidth = 6.5f;
	float stemOffset = 0.5f;
	float arrowOffset = 19.5f;

	private boolean boundsDirty = true;
	private boolean shaderDirty = true;

	private int arrowPosition = 0; // 默认左气泡样式

	/**
	 * All shape sizes are in dp and converted here with the display density; at density 2 the
	 * corner radius becomes 20 px, arrow height 16 px, stem width 13 px, stem offset 1 px and
	 * arrow offset 39 px.
	 */
	public BubbleBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		float density = res.getDisplayMetrics().density;
		cornerRadius = 10f * density;
		arrowHeight = 8f * density;
		stemWidth = 6.5f * density;
		stemOffset = 0.5f * density;
		arrowOffset = 19.5f * density;
	}

	/**
	 * Picks the outline used the next time the path is built: 0 gives the left-arrow shape, any
	 * other value the right-arrow shape.
	 */
	public void setArrowPosition(int arrowPosition) {
		this.arrowPosition = arrowPosition;
	}

	@Override
	public void draw(Canvas canvas) {
		if (transformProvider != null) {
			transformProvider.getTransform(imageMatrix);
			transformProvider.getRootBounds(bounds);
		} else {
			imageMatrix.reset();
			bounds.set(getBounds());
		}
		// getBitmap() must be non-null here because its size is read; FILL stretches the bitmap to
		// the bounds without keeping its aspect ratio.
		bitmapRect.set(0, 0, getBitmap().getWidth(), getBitmap().getHeight());
		viewRect.set(getBounds());

		matrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.FILL);
		// Comparing with the last applied matrices lets unchanged frames skip the inversion and
		// shader update; shaderMatrix maps bitmap pixels first onto the bounds, then through the
		// callback transform.
		if (!imageMatrix.equals(lastImageMatrix) || !matrix.equals(lastMatrix)) {
			shaderDirty = true;
			imageMatrix.invert(inverseMatrix);
			shaderMatrix.set(imageMatrix);
			shaderMatrix.preConcat(matrix);
			lastImageMatrix.set(imageMatrix);
			lastMatrix.set(matrix);
		}
		// lastBounds starts empty and boundsDirty starts true, so the first draw always builds the
		// path.
		if (!bounds.equals(lastBounds)) {
			boundsDirty = true;
			lastBounds.set(bounds);
		}
		if (boundsDirty) {
			path.reset();
			if (arrowPosition == 0) {
				float left = bounds.left;
				float top = bounds.top;
				float right = bounds.right;
				float bottom = bounds.bottom;
				// The body starts stemWidth + stemOffset right of the left edge to leave room for
				// the arrow; at density 2 stemLeft is left + 14, the arrow centre top + 39 and
				// stemTop top + 31.
				float stemLeft = left + (stemWidth + stemOffset);
				float cornerLength = cornerRadius * 2;
				float arrowCenter = top + arrowOffset;
				float stemTop = arrowCenter - (arrowHeight / 2);

				path.moveTo(stemLeft, stemTop);
				// These three arcs trace the arrow: a curve out of the body, a tiny tip arc of
				// diameter 2 * stemOffset at the left edge, and a curve back onto the body around
				// the arrow centre.
				path.arcTo(new RectF(stemLeft - stemWidth * 2, stemTop
						- stemWidth, stemLeft, stemTop + stemWidth), 0, 90);
				path.arcTo(
						new RectF(left, stemTop + stemWidth,
								left + (stemOffset * 2),
								stemTop + stemWidth + (stemOffset * 2)), 270,
						-120);
				path.arcTo(
						new RectF(stemLeft - arrowHeight, arrowCenter
								- arrowHeight, stemLeft + arrowHeight,
								arrowCenter + arrowHeight), 150, -60);

				// The outline then runs down the body and round the bottom-left, bottom-right and
				// top-right corners before returning along the top.
				path.lineTo(stemLeft, bottom - cornerRadius);
				path.arcTo(
						new RectF(stemLeft, bottom - cornerLength, stemLeft
								+ cornerLength, bottom), 180, -90);
				path.lineTo(stemLeft - cornerRadius, bottom);

				path.arcTo(
						new RectF(right - cornerLength, bottom - cornerLength,
								right, bottom), 90, -90);

				path.lineTo(right, top + cornerRadius);
				path.arcTo(new RectF(right - cornerLength, top, right, top
						+ cornerLength), 0, -90);

				path.lineTo(stemLeft - cornerRadius, top);

				path.arcTo(new RectF(stemLeft, top, stemLeft + cornerLength, top
						+ cornerLength), 270, -90);

				path.close();
			} else {
				float left = bounds.left;
				float top = bounds.top;
				float right = bounds.right;
				float bottom = bounds.bottom;
				// Mirrors the left case: the body ends stemWidth + stemOffset before the right
				// edge and the arrow arcs reach out to it.
				float stemRight = right - (stemWidth + stemOffset);
				float cornerLength = cornerRadius * 2;
				float arrowCenter = top + arrowOffset;
				float stemTop = arrowCenter - (arrowHeight / 2);
				path.moveTo(left, cornerRadius);
				path.arcTo(new RectF(left, top, left + cornerLength, top
						+ cornerLength), 180, 90);

				path.lineTo(stemRight - cornerRadius, top);
				path.arcTo(new RectF(stemRight
						- (cornerLength), top, stemRight,
						top + cornerLength), -90, 90);
				path.lineTo(stemRight, stemTop);
				path.arcTo(
						new RectF(stemRight, stemTop
								- stemWidth, stemRight
								+ stemWidth * 2, stemTop + stemWidth), 180,
						-90);
				path.arcTo(
						new RectF(right - (stemOffset * 2), stemTop + stemWidth,
								right, stemTop + stemWidth + (stemOffset * 2)),
						270, 120);
				path.arcTo(
						new RectF(stemRight
								- arrowHeight, arrowCenter - arrowHeight,
								stemRight + arrowHeight,
								arrowCenter + arrowHeight), 30, 60);
				path.lineTo(stemRight, bottom
						- cornerRadius);
				path.arcTo(
						new RectF(stemRight - cornerLength, bottom - cornerLength,
								stemRight, bottom), 0, 90);
				path.lineTo(left + cornerRadius, bottom);
				path.arcTo(new RectF(left, bottom - cornerLength, left
						+ cornerLength, bottom), 90, 90);
				path.close();
			}
			path.setFillType(Path.FillType.WINDING);
			boundsDirty = false;
		}
		Bitmap bitmap = getBitmap();
		// The shader is recreated only when the bitmap instance changes, compared by identity
		// through a weak reference so the cache does not hold the old bitmap; a new shader is
		// forced to take the current shaderMatrix.
		if (cachedBitmapRef == null || cachedBitmapRef.get() != bitmap) {
			cachedBitmapRef = new WeakReference<>(bitmap);
			fillPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP));
			shaderDirty = true;
		}
		if (shaderDirty) {
			fillPaint.getShader().setLocalMatrix(shaderMatrix);
			shaderDirty = false;
		}
		int restoreCount = canvas.save();
		// undo the transform so the path is drawn in the untransformed space
		canvas.concat(inverseMatrix);
		// fill the bubble path with the bitmap
		canvas.drawPath(path, fillPaint);
		canvas.restoreToCount(restoreCount);

	}

	@Override
	public void setAlpha(int alpha) {
		// The paint is updated and the drawable invalidated only when the alpha actually differs.
		if (alpha != fillPaint.getAlpha()) {
			fillPaint.setAlpha(alpha);
			super.setAlpha(alpha);
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		// The filter is set on fillPaint because draw fills the path with that paint instead of
		// calling the superclass draw.
		fillPaint.setColorFilter(colorFilter);
		super.setColorFilter(colorFilter);
	}

	@Override
	public void setTransformCallback(TransformCallback transformProvider) {
		// Queried on every draw; passing null makes later draws fall back to an identity transform
		// and the drawable's own bounds.
		this.transformProvider = transformProvider;
	}

}
