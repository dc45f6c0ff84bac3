/*
 * Paints a bitmap clipped to a rounded rectangle or an oval, with an optional stroked border. The
 * bitmap is drawn through a clamped BitmapShader whose local matrix maps bitmap pixels into the
 * drawable's bounds. updateDrawMatrix recomputes that matrix, dstRect and drawRect from the
 * bounds, scale type and border width, and draw only fills and strokes those rectangles. Only
 * onBoundsChange and setScaleType trigger that recomputation; setBorderWidth does not, so the
 * border inset depends on the width in effect at the last bounds or scale-type change.
 * fromDrawable turns other drawables into this type, rendering non-bitmap ones into a new bitmap.
 */
package com.velderex.beauteous.views;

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
import android.widget.ImageView;

public class RoundedBitmapDrawable extends Drawable {

    /**
     * Holds the last bounds passed to onBoundsChange, the box that every scale type lays out
     * within.
     */
    private final RectF bounds = new RectF();
    /**
     * Holds the rectangle the bitmap fill is drawn into, copied from dstRect at the end of each
     * updateDrawMatrix run.
     */
    private final RectF drawRect = new RectF();
    /**
     * Holds the bitmap's own pixel rectangle, the source side of each rect-to-rect mapping.
     */
    private final RectF imageRect = new RectF();
    /**
     * Holds the image's target rectangle, inset by half the border width so that a stroke centred
     * on it ends flush with the uninset edge.
     */
    private final RectF dstRect = new RectF();
    /**
     * Reused matrix from bitmap space to canvas space, handed to the shader after each update.
     */
    private final Matrix shaderMatrix = new Matrix();

    private final BitmapShader bitmapShader;
    private final Paint bitmapPaint;
    private final Paint borderPaint;

    /**
     * Sets the radius for both axes in round-rect mode; draw ignores it when oval is true.
     */
    private float cornerRadius = 0;
    private boolean oval = false;
    private float borderWidth = 0;
    /**
     * Lists the border colours; each is resolved against the drawable state into borderPaint's
     * colour.
     */
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    /**
     * FIT_CENTER has no case of its own in updateDrawMatrix, so it goes through the default
     * branch.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Caches the bitmap size, reported as the intrinsic size and used by the scale math.
     */
    private final int bitmapWidth;
    private final int bitmapHeight;

    /**
     * Needs a non-null bitmap because it reads the size at once; fromBitmap returns null for a
     * null bitmap instead.
     */
    public RoundedBitmapDrawable(Bitmap bitmap) {
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        imageRect.set(0, 0, bitmapWidth, bitmapHeight);
        // CLAMP repeats the edge pixels wherever the shape reaches past the mapped bitmap, for
        // example in CENTER mode with an image smaller than the bounds.
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(shaderMatrix);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // The border starts black with zero width, from the field defaults, until setBorderColor
        // or setBorderWidth changes it.
        borderPaint.setColor(borderColor.getColorForState(getState(), Color.BLACK));
        borderPaint.setStrokeWidth(borderWidth);
    }

    public static RoundedBitmapDrawable fromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            return new RoundedBitmapDrawable(bitmap);
        } else {
            return null;
        }
    }

    public RoundedBitmapDrawable setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Fills drawRect with the shader paint, then strokes dstRect on top when there is a border.
     * The two rects are equal after each update, so the stroke straddles the image edge.
     */
    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            if (borderWidth > 0) {
                canvas.drawOval(drawRect, bitmapPaint);
                canvas.drawOval(dstRect, borderPaint);
            } else {
                canvas.drawOval(drawRect, bitmapPaint);
            }
        } else {
            if (borderWidth > 0) {
                // With a border, the fill's radius is clamped to zero or more.
                canvas.drawRoundRect(drawRect, Math.max(cornerRadius, 0), Math.max(cornerRadius, 0), bitmapPaint);
                canvas.drawRoundRect(dstRect, cornerRadius, cornerRadius, borderPaint);
            } else {
                canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
            }
        }

    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    /**
     * Reported as translucent because the area outside the rounded shape is left unpainted.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Only a state-dependent border colour makes this drawable react to state changes.
        return borderColor.isStateful();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        updateDrawMatrix();
    }

    /**
     * Returns true, which asks the framework to redraw, only when the resolved border colour
     * changes. For states the list does not cover, the fallback here is 0, not the black used in
     * the constructor and setBorderColor.
     */
    @Override
    protected boolean onStateChange(int[] stateSet) {
        int oldColor = borderPaint.getColor();
        int newColor = borderColor.getColorForState(stateSet, 0);
        if (oldColor != newColor) {
            borderPaint.setColor(newColor);
            return true;
        } else {
            return super.onStateChange(stateSet);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the other paint settings below apply to the bitmap fill only, not to the
        // border paint.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        bitmapPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        bitmapPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    /**
     * Returns the input itself if it is already this type. A LayerDrawable has each layer
     * converted in place and the same object is returned. A BitmapDrawable reuses its bitmap, and
     * anything else is rasterised at its intrinsic size. Null input, or a failed rasterisation,
     * returns the input unchanged.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedBitmapDrawable) {
                return drawable;
            } else {
                // wrap each layer in place
                if (drawable instanceof LayerDrawable) {
                    LayerDrawable ld = (LayerDrawable) drawable;
                    int num = ld.getNumberOfLayers();
                    for (int i = 0; i < num; i++) {
                        Drawable d = ld.getDrawable(i);
                        // Each layer goes through this same method, so nested LayerDrawables are
                        // converted recursively.
                        ld.setDrawableByLayerId(ld.getId(i), fromDrawable(d));
                    }
                    return ld;
                }

                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // Drawables with no natural size report -1, so the max with 1 guarantees at
                    // least a 1x1 bitmap.
                    int width = Math.max(drawable.getIntrinsicWidth(), 1);
                    int height = Math.max(drawable.getIntrinsicHeight(), 1);

                    try {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // Bounds must match the bitmap before drawing; otherwise the drawable
                        // would paint into whatever bounds it had before.
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitmap = null;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bitmap = null;
                    }

                }
                if (bitmap != null) {
                    return fromBitmap(bitmap);
                }
            }
        }
        return drawable;
    }

    private void updateDrawMatrix() {
        float dx = 0;
        float dy = 0;

        switch (this.scaleType) {
            // CENTER keeps the bitmap at its natural size and centres it in the inset bounds,
            // rounding the offset to whole pixels. For example, a 100x100 bitmap in a 200x160 box
            // with no border is moved by (50.5, 30.5) truncated to (50, 30).
            case CENTER:
                dstRect.set(bounds);
                dstRect.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.set(null);
                shaderMatrix.setTranslate((int) ((dstRect.width() - bitmapWidth) * 0.5f + 0.5f),
                        (int) ((dstRect.height() - bitmapHeight) * 0.5f + 0.5f));
                break;
            // CENTER_CROP scales by whichever factor makes the bitmap cover the inset box and
            // centres the overflow. The cross-multiplied test compares aspect ratios without
            // division: a 200x100 bitmap in a 100x100 box gives 20000 > 10000, so scale = 100/100
            // = 1 and dx = (100 - 200) * 0.5 = -50, which shifts half the excess off the left.
            case CENTER_CROP:
                dstRect.set(bounds);
                dstRect.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.set(null);

                dx = 0;
                dy = 0;
                float scale;
                if (bitmapWidth * dstRect.height() > dstRect.width() * bitmapHeight) {
                    scale = dstRect.height() / (float) bitmapHeight;
                    dx = (dstRect.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = dstRect.width() / (float) bitmapWidth;
                    dy = (dstRect.height() - bitmapHeight * scale) * 0.5f;
                }

                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f)
                        + borderWidth);
                break;
            // CENTER_INSIDE never enlarges: a bitmap that fits keeps a scale of 1, and otherwise
            // the smaller ratio shrinks it. For example, 400x200 in a 200x200 box gives min(0.5,
            // 1) = 0.5, and the offsets come out at (0, 50). The centred image is then mapped to
            // find its on-screen rect, that rect is inset for the border, and the matrix is
            // rebuilt to fill it.
            case CENTER_INSIDE:
                shaderMatrix.set(null);
                float scaleX;
                float scaleY;
                if (bitmapWidth <= bounds.width() && bitmapHeight <= bounds.height()) {
                    scaleX = 1.0f;
                    scaleY = 1.0f;
                } else {
                    scaleX = bounds.width() / (float) bitmapWidth;
                    scaleY = bounds.height() / (float) bitmapHeight;

                    scaleX = scaleY = Math.min(scaleX, scaleY);
                }

                // scaleX and scaleY are equal by this point, so scaleY alone serves for both
                // offsets.
                dx = (int) ((bounds.width() - bitmapWidth * scaleY) * 0.5f + 0.5f);
                dy = (int) ((bounds.height() - bitmapHeight * scaleY) * 0.5f + 0.5f);

                shaderMatrix.setScale(scaleX, scaleY);
                shaderMatrix.postTranslate(dx, dy);
                dstRect.set(imageRect);
                shaderMatrix.mapRect(dstRect);
                dstRect.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.setRectToRect(imageRect, dstRect, Matrix.ScaleToFit.FILL);

                break;
            // FIT_END, FIT_START and the default branch (FIT_CENTER and MATRIX) each fit the
            // bitmap with its aspect ratio kept, aligned to the end, start or centre. Each then
            // reads back the resulting rect, insets it for the border and refits the bitmap to
            // that smaller rect.
            case FIT_END:
                dstRect.set(imageRect);
                shaderMatrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.END);
                shaderMatrix.mapRect(dstRect);
                dstRect.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.setRectToRect(imageRect, dstRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                dstRect.set(imageRect);
                shaderMatrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.START);
                shaderMatrix.mapRect(dstRect);
                dstRect.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.setRectToRect(imageRect, dstRect, Matrix.ScaleToFit.FILL);
                break;
            // FIT_XY stretches the bitmap to the inset bounds without keeping its aspect ratio.
            case FIT_XY:
                dstRect.set(bounds);
                dstRect.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.set(null);
                shaderMatrix.setRectToRect(imageRect, dstRect, Matrix.ScaleToFit.FILL);
                break;
            default:
                dstRect.set(imageRect);
                shaderMatrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.CENTER);
                shaderMatrix.mapRect(dstRect);
                dstRect.inset(borderWidth / 2, borderWidth / 2);
                shaderMatrix.setRectToRect(imageRect, dstRect, Matrix.ScaleToFit.FILL);
                break;
        }

        // draw reads drawRect, so drawRect is refreshed here after every layout change, and the
        // shader is given the new matrix at the same time.
        drawRect.set(dstRect);
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    /**
     * Changes only the stroke width; the half-width inset in dstRect waits for the next bounds or
     * scale-type change.
     */
    public RoundedBitmapDrawable setBorderWidth(float width) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);
        return this;
    }

    /**
     * A null list becomes transparent; if the list has no match for the current state, the colour
     * used is black.
     */
    public RoundedBitmapDrawable setBorderColor(ColorStateList color) {
        borderColor = color == null ? ColorStateList.valueOf(0) : color;
        borderPaint.setColor(borderColor.getColorForState(getState(), Color.BLACK));
        return this;
    }

    public RoundedBitmapDrawable setOval(boolean oval) {
        this.oval = oval;
        return this;
    }

    /**
     * Null means FIT_CENTER. The layout is recomputed only on an actual change, and it uses the
     * bounds last set.
     */
    public RoundedBitmapDrawable setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateDrawMatrix();
        }
        return this;
    }
}
