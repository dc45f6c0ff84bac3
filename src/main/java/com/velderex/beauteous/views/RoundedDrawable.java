/*
 * Drawable that fills a rounded outline with a small pointer on its left or right edge, painted
 * with either a solid color or a bitmap through a shader. The sizes are dp values that initDensity
 * turns into pixels. When the bounds change, updateMatrix fits the intrinsic size into the bounds
 * by the scale type and leaves the result in drawRect and the shader matrix. updatePath then
 * traces the outline around drawRect, and draw only fills that path. The static factories turn
 * other drawables into instances, going into each layer of a LayerDrawable.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import log.core.app.util.Logger;

public class RoundedDrawable extends Drawable {

    Paint paint;
    /**
     * Float copy of the bounds last passed to onBoundsChange, read by updateMatrix.
     */
    final RectF bounds = new RectF();
    /**
     * Spans 0,0 to the intrinsic size and is the source rectangle for every matrix mapping.
     */
    final RectF intrinsicRect = new RectF();
    /**
     * Where the fitted content lands; updatePath outlines this rectangle, not the raw bounds.
     */
    final RectF drawRect = new RectF();
    BitmapShader shader;
    int intrinsicWidth;
    int intrinsicHeight;
    /**
     * Scratch rectangle reused by each updateMatrix case; its final value is copied into drawRect.
     */
    final RectF tempRect = new RectF();
    final Matrix matrix = new Matrix();
    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * These defaults are dp values, and initDensity replaces each with pixels, for example radius
     * becomes 30 at density 3.
     */
    float radius = 10.0f;
    float smallRadius = 8.0f;
    /**
     * innerOffset plus strokeWidth is the strip beside the body that is kept for the pointer: 7
     * dp, or 21 px at density 3.
     */
    float innerOffset = 6.5f;
    float  strokeWidth = 0.5f;
    /**
     * Distance from the top of drawRect down to the centre of the pointer's small circle.
     */
    float topOffset = 19.5f;
    /**
     * Null until the first updatePath, and draw paints nothing while it is null.
     */
    Path path;
    // 1: rounded rect with the pointer on the right edge, 0: pointer on the left edge
    int shapeType = 0;

    public RoundedDrawable(Context globalContext, int c) {
        initDensity(globalContext);
        // A color has no natural size, so color instances report 1x1 and keep shapeType 0.
        intrinsicWidth = 1;
        intrinsicHeight = 1;
        intrinsicRect.set(0, 0, intrinsicWidth, intrinsicHeight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(c);
    }

    protected void initDensity(Context context) {
        // Example: at density 2, radius becomes 20 px and topOffset becomes 39 px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 10.0f * density;
        smallRadius = 8.0f * density;
        innerOffset = 6.5f * density;
        strokeWidth = 0.5f * density;
        topOffset = density * 19.5f;
    }

    public RoundedDrawable(Context globalContext, Bitmap bitmap) {
        initDensity(globalContext);
        // Bitmap instances default to the right-edge pointer, and setShapeType can change that.
        shapeType = 1;
        intrinsicWidth = bitmap.getWidth();
        intrinsicHeight = bitmap.getHeight();
        intrinsicRect.set(0, 0, intrinsicWidth, intrinsicHeight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats the edge pixels, so parts of the path outside the mapped image take the
        // edge colors.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(Canvas canvas) {
        Logger.builder("").append(drawRect.toString()).toString();
        if (path != null) {
            canvas.save();
            paint.setStyle(Paint.Style.FILL);
            if (shader != null) {
                // Only bitmap instances have a shader; color instances paint with the color set in
                // the constructor.
                paint.setShader(shader);
            }
            // The path is already in bounds coordinates, so no canvas transform is needed.
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Logger.builder("").append(bounds.toString()).toString();
        // Bounds are stored before updateMatrix, which reads them, and updateMatrix runs before
        // updatePath, which reads the drawRect it produces.
        this.bounds.set(bounds);


        updateMatrix();
        updatePath();
    }

    protected void updatePath() {
        // Right-pointer outline: the body ends innerOffset plus strokeWidth short of
        // drawRect.right. It is traced from the top-left corner across the top, down the right
        // edge through the pointer arcs, and round the bottom corners.
        if (shapeType == 1){
            float startXTest = drawRect.left;
            float startYTest = drawRect.top;
            float endXTest = drawRect.right;
            float endYTest = drawRect.bottom;

            float startX = startXTest;
            float startY = startYTest;
            float endX = endXTest;
            // Example at density 3 with drawRect.right 300: endX becomes 300 - (19.5 + 1.5) = 279,
            // leaving 21 px for the pointer.
            endX -=  (innerOffset + strokeWidth);
            float endY = endYTest;

            float rx = radius;
            float ry = radius;


            float diameterX = rx * 2;
            float diameterY = ry * 2;

            float triCircleCenterX = endX;
            // The pointer circle's centre sits topOffset below the top, and its upper edge starts
            // half a smallRadius above that, for example 58.5 - 12 = 46.5 px at density 3 when top
            // is 0.
            float triCircleCenterY = startY + topOffset;
            float triangleTopY = triCircleCenterY - smallRadius / 2;
            path = new Path();
            path.moveTo(startX, ry);
            path.arcTo(new RectF(startX, startY, startX + diameterX, startY + diameterY), 180, 90);
            path.lineTo(endX - rx, startY);
            path.arcTo(new RectF(endX - diameterX, startY, endX, startY + diameterY), -90, 90);
            path.lineTo(endX, triangleTopY);
            // The next three arcs form the pointer: a curve out from the body edge, a tiny tip at
            // drawRect's outer edge with a diameter of 2 * strokeWidth, and a return along the
            // small circle to its lowest point on the body edge.
            path.arcTo(new RectF(triCircleCenterX, triangleTopY - innerOffset, triCircleCenterX + innerOffset * 2, triangleTopY + innerOffset), 180, -90);
            path.arcTo(new RectF(endXTest - 2 * strokeWidth, triangleTopY + innerOffset, endXTest, triangleTopY + innerOffset + 2 * strokeWidth), 270, 120);
            path.arcTo(new RectF(triCircleCenterX - smallRadius, triCircleCenterY - smallRadius, triCircleCenterX + smallRadius, triCircleCenterY + smallRadius), 30, 60);
            // Continues down the body edge to the bottom-right corner, and the bottom corners then
            // close the shape.
            path.lineTo(endX, endY - ry);
            path.arcTo(new RectF(endX - diameterX, endY - diameterY, endX, endY), 0, 90);
            path.lineTo(startX + rx, endY);
            path.arcTo(new RectF(startX, endY - diameterY, startX + diameterX, endY), 90, 90);
            path.close();
        }
        else if (shapeType == 0) {
            float startXTest = drawRect.left;
            float startYTest = drawRect.top;
            float endXTest = drawRect.right;
            float endYTest = drawRect.bottom;
            float startX = startXTest;
            // The same 7 dp strip as the right variant, taken from the left side here.
            startX +=  (innerOffset + strokeWidth);
            float startY = startYTest;
            float endX = endXTest;
            float endY = endYTest;

            float rx = radius;
            float ry = radius;


            float diameterX = rx * 2;
            float diameterY = ry * 2;

            float triCircleCenterX = startX;
            float triCircleCenterY = startY + topOffset;
            float triangleTopY = triCircleCenterY - smallRadius / 2;
            path = new Path();
            path.moveTo(startX, triangleTopY);
            path.arcTo(new RectF(startX - 2 * innerOffset, triangleTopY - innerOffset, startX, triangleTopY + innerOffset), 0, 90);
            path.arcTo(new RectF(startXTest, triangleTopY + innerOffset, startXTest + 2 * strokeWidth, triangleTopY + innerOffset + 2 * strokeWidth), 270, -120);
            path.arcTo(new RectF(triCircleCenterX - smallRadius, triCircleCenterY - smallRadius, triCircleCenterX + smallRadius, triCircleCenterY + smallRadius), 150, -60);
            path.lineTo(startX, endY - ry);
            path.arcTo(new RectF(startX, endY - diameterY, startX + diameterX, endY), 180, -90);
            path.lineTo(startX - rx, endY);
            path.arcTo(new RectF(endX - diameterX, endY - diameterY, endX, endY), 90, -90);
            path.lineTo(endX, startY + ry);
            path.arcTo(new RectF(endX - diameterX, startY, endX, startY + diameterY), 0, -90);
            path.lineTo(startX - rx, startY);
            path.arcTo(new RectF(startX, startY, startX + diameterX, startY + diameterY), 270, -90);
            path.close();
        }

        // A redraw is requested after every path rebuild, including one from setShapeType.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, since pixels outside the outline are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setDither(boolean dither) {
        paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }


    /**
     * Rebuilds only the path, because drawRect does not depend on the shape type; values other
     * than 0 and 1 make updatePath keep the previous path.
     */
    public void setShapeType(int shapeType) {
        if (this.shapeType != shapeType) {
            this.shapeType = shapeType;
            updatePath();
        }
    }


    public static RoundedDrawable fromBitmap(Context globalContext, Bitmap bitmap) {
        // Returns null for a null bitmap instead of throwing.
        return bitmap != null ? new RoundedDrawable(globalContext,bitmap) : null;
    }

    /**
     * Existing instances pass through unchanged, layers are converted in place, colors become
     * color instances, and any other drawable becomes a bitmap instance; a null drawable comes
     * back as null.
     */
    public static Drawable fromDrawable(Context context, Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                return drawable;
            }

            if (drawable instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) drawable;
                int num = ld.getNumberOfLayers();
                for (int i = 0; i < num; i++) {
                    Drawable d = ld.getDrawable(i);
                    // Recurses for each layer and returns the same LayerDrawable, altered in place
                    // rather than copied.
                    ld.setDrawableByLayerId(ld.getId(i), fromDrawable(context, d));
                }
                return ld;
            }
            if (drawable instanceof ColorDrawable) {
                ColorDrawable cd = (ColorDrawable) drawable;
                drawable = new RoundedDrawable(context,cd.getColor());
            }
            else {
                Bitmap bm = null;

                // Compute the dimensions for the new bitmap
                // Check if we have a BitmapDrawable
                if (drawable instanceof BitmapDrawable) {
                    // Use the existent BitmapDrawable's bitmap
                    bm = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // Drawables with no intrinsic size report -1, so the bitmap is at least 1x1
                    // and createBitmap always gets positive sizes.
                    int width = Math.max(drawable.getIntrinsicWidth(),1);
                    int height = Math.max(drawable.getIntrinsicHeight(),1);
                    // Create the bitmap to draw on
                    try {
                        // Then draw on it...
                        bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bm);
                        // Sets the source drawable's bounds to the bitmap size, which changes the
                        // drawable that was passed in.
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bm = null;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        bm = null;
                    }
                }

                // Finally, build our bitmap drawable
                if (bm != null) {
                    drawable = new RoundedDrawable(context, bm);
                }
            }
        }

        return drawable;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // null falls back to FIT_CENTER, the same default as the field.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        // Recomputes only on a real change, and the matrix must be updated before the path because
        // the path reads drawRect.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateMatrix();
            updatePath();
        }
    }

    private void updateMatrix() {
        // Each case leaves the shown rectangle in tempRect and the image-to-bounds mapping in
        // matrix, and both are applied after the switch.
        switch (scaleType) {
            case CENTER:
                tempRect.set(bounds);
                matrix.set(null);
                // Translates the unscaled image by offsets from Logger.computeOffset with factors
                // of 0.5; tempRect stays the full bounds, so the outline fills them.
                matrix.setTranslate((int) Logger.computeOffset(tempRect.width(), intrinsicWidth, 0.5f, 0.5f),
                        (int) Logger.computeOffset(tempRect.height(), intrinsicHeight, 0.5f, 0.5f));
                break;
            case CENTER_CROP: {
                tempRect.set(bounds);
                matrix.set(null);
                float scale;
                float dx = 0;
                float dy = 0;
                // Compares aspect ratios by cross-multiplying, and a wider image scales to the
                // bounds height. Example: a 200x100 image in 100x100 bounds gets scale 1 and dx
                // -50, and the outline fills the bounds.
                if (intrinsicWidth * tempRect.height() > tempRect.width() * intrinsicHeight) {
                    scale = bounds.height() / this.intrinsicHeight;
                    dx = (bounds.width() - this.intrinsicWidth * scale) * 0.5f;
                } else {
                    scale = bounds.width() / this.intrinsicWidth;
                    dy = (bounds.height() - this.intrinsicHeight * scale) * 0.5f;
                }
                matrix.setScale(scale, scale);
                matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            }
            break;
            case CENTER_INSIDE: {
                matrix.set(null);
                float scale;
                float dx;
                float dy;

                // Images that already fit keep scale 1, and larger ones shrink by the tighter
                // ratio. Example: 400x200 in 100x100 gives scale 0.25, dx 0 and dy 25.
                if (this.intrinsicWidth <= bounds.width() && this.intrinsicHeight <= bounds.height()) {
                    scale = 1.0f;
                } else {
                    scale = Math.min(bounds.width() / this.intrinsicWidth,
                            bounds.height() / this.intrinsicHeight);
                }

                dx = (int) ((bounds.width() - this.intrinsicWidth * scale) * 0.5f + 0.5f);
                dy = (int) ((bounds.height() - this.intrinsicHeight * scale) * 0.5f + 0.5f);
                matrix.setScale(scale, scale);

                matrix.postTranslate(dx, dy);
                // Maps the image rectangle to find where it lands, then rebuilds the matrix as a
                // plain FILL mapping onto that rectangle, so drawRect and the shader agree.
                tempRect.set(intrinsicRect);
                matrix.mapRect(tempRect);
                matrix.setRectToRect(intrinsicRect, tempRect, Matrix.ScaleToFit.FILL);

            }
            break;
            case FIT_END:
                tempRect.set(intrinsicRect);
                // END aligns the scaled image to the right and bottom of the bounds, and the
                // mapped rectangle becomes drawRect, so the outline follows the image rather than
                // the empty margin; FIT_START does the same with START alignment.
                matrix.setRectToRect(intrinsicRect, bounds, Matrix.ScaleToFit.END);
                matrix.mapRect(tempRect);
                matrix.setRectToRect(intrinsicRect, tempRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                tempRect.set(intrinsicRect);
                matrix.setRectToRect(intrinsicRect, bounds, Matrix.ScaleToFit.START);
                matrix.mapRect(tempRect);
                matrix.setRectToRect(intrinsicRect, tempRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_XY:
                // Stretches the image over the whole bounds without keeping its aspect ratio.
                tempRect.set(bounds);
                matrix.set(null);
                matrix.setRectToRect(intrinsicRect, tempRect, Matrix.ScaleToFit.FILL);
                break;
            default:
                // Covers FIT_CENTER and any other type, such as MATRIX, as a centred fit.
                tempRect.set(intrinsicRect);
                matrix.setRectToRect(intrinsicRect, bounds, Matrix.ScaleToFit.CENTER);
                matrix.mapRect(tempRect);
                matrix.setRectToRect(intrinsicRect, tempRect, Matrix.ScaleToFit.FILL);
                break;
        }
        // drawRect is what updatePath outlines, and only bitmap instances have a shader to receive
        // the matrix.
        drawRect.set(tempRect);
        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
    }
}
