/*
 * A Drawable that paints a bitmap through a clamped BitmapShader and clips it to a rounded
 * rectangle or oval, with an optional stroked border. updateShader turns the scale type and
 * current bounds into the shader matrix and into drawRect, the area that draw fills; it runs
 * whenever the bounds or the scale type change. Setters return this for chaining and invalidate.
 * fromDrawable converts other drawables, including each layer of a LayerDrawable, by reusing or
 * rendering their bitmap.
 */
package com.velderex.beauteous.view;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * A bitmap drawn with rounded corners or as an oval, placed by a scale type, with an optional
 * border (RoundedImageView).
 */
public class RoundedDrawable extends Drawable {

    /**
     * Source pixels; also the intrinsic size, so the drawable wants the bitmap's own size.
     */
    private final Bitmap bitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Area actually filled: the whole bounds for CENTER_CROP and FIT_XY, only the fitted image for
     * the other scale types, so corners and border follow the visible picture.
     */
    private final RectF drawRect = new RectF();
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private float cornerRadius;
    private float borderWidth;
    /**
     * Border color, picked per drawable state at draw time; defaults to black when none or null is
     * given.
     */
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    private boolean oval;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats edge pixels, but drawRect never reaches past the mapped bitmap, so no
        // stretched edge shows.
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        // Unlike the constructor, a null bitmap is passed through as null.
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /** Wraps a drawable (each layer of a layer drawable); one that can't be drawn to a bitmap stays. */
    public static Drawable fromDrawable(Drawable drawable) {
        // An existing RoundedDrawable is returned as is, so converting twice doesn't wrap twice.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                // Layers are converted in place by id and the same LayerDrawable is returned.
                layers.setDrawableByLayerId(layers.getId(i), fromDrawable(layers.getDrawable(i)));
            }
            return layers;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as a plain color, can't be rendered to a bitmap
        // and are returned unconverted.
        if (width <= 0 || height <= 0) {
            return drawable;
        }
        // The drawable is rendered once at its intrinsic size; later changes to it won't show in
        // the copy.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new RoundedDrawable(bitmap);
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType == null ? ScaleType.FIT_CENTER : scaleType;
        // Before bounds are set the matrix is built for empty bounds; onBoundsChange recomputes it
        // once the real size is known.
        updateShader();
        return this;
    }

    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderWidth(float width) {
        borderWidth = width;
        // The paint width matches the stored value so the half-width inset in draw keeps the
        // stroke inside drawRect.
        borderPaint.setStrokeWidth(width);
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderColor(ColorStateList colors) {
        borderColor = colors == null ? ColorStateList.valueOf(Color.BLACK) : colors;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The shader matrix depends on the bounds, so it has to be recomputed on every size
        // change.
        updateShader();
    }

    /** Places the bitmap in the bounds: cropped to fill, stretched, or fitted whole. */
    private void updateShader() {
        Rect bounds = getBounds();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        RectF source = new RectF(0, 0, width, height);
        RectF target = new RectF(bounds);
        shaderMatrix.reset();
        if (scaleType == ScaleType.CENTER_CROP) {
            // The larger ratio covers both sides and the overflow is centred: a 200x100 bitmap in
            // 100x100 bounds scales by 1 and shifts left 50, showing the middle 100 pixels.
            float scale = Math.max(target.width() / width, target.height() / height);
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(target.left + (target.width() - width * scale) / 2,
                    target.top + (target.height() - height * scale) / 2);
            drawRect.set(target);
        } else if (scaleType == ScaleType.FIT_XY) {
            shaderMatrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
            drawRect.set(target);
        } else {
            // Any other scale type, including CENTER, CENTER_INSIDE and MATRIX, is treated as
            // FIT_CENTER.
            Matrix.ScaleToFit fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : scaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
            shaderMatrix.setRectToRect(source, target, fit);
            // Mapping the source rectangle gives the visible image area: 200x100 fitted into
            // 100x100 becomes (0,25,100,75).
            shaderMatrix.mapRect(drawRect, source);
        }
        // The matrix is set on the shader the paint already holds, so draw needs no other update.
        bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            canvas.drawOval(drawRect, bitmapPaint);
        } else {
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor.getColorForState(getState(), borderColor.getDefaultColor()));
            RectF border = new RectF(drawRect);
            // The stroke is centred on its path, so insetting by half the width keeps it inside
            // the image: a 4-pixel border is inset 2 pixels.
            border.inset(borderWidth / 2, borderWidth / 2);
            if (oval) {
                canvas.drawOval(border, borderPaint);
            } else {
                canvas.drawRoundRect(border, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public boolean isStateful() {
        // Only the border color can vary by state, so the drawable asks for state changes only
        // when it does.
        return borderColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returning true makes the owner redraw, and draw then reads the color for the new state.
        return borderColor.isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter reach only the bitmap paint; the border keeps full opacity and
        // its own color.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        bitmapPaint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the rounded or oval corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
