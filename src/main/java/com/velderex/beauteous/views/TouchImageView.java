/*
 * The image is drawn through drawMatrix, which is baseMatrix (fit the drawable, centred, into the
 * view) followed by zoomMatrix (the user's pinches, drags and double taps). Gestures change only
 * zoomMatrix and then call applyMatrix, which recombines the two, measures where the image lands
 * and moves both zoom and draw matrices back inside the limits. fitImage recomputes the base
 * whenever the drawable or view size changes, and a new drawable also resets the zoom. A zoom
 * scale of 1 therefore always means the fitted size.
 */
package com.velderex.beauteous.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放图片: the image starts fitted to the view; pinch zooms it (1x to 3x), a drag moves a zoomed
 * image and a double tap switches between 1x and 2x. The image never leaves its edges inside the
 * view.
 */
@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {

    /**
     * Limit on zoomMatrix's scale, relative to the fitted size.
     */
    private static final float MAX_SCALE = 3f;

    /**
     * Fit-to-view transform, rebuilt only by fitImage.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Only uniform scales and translations are posted to it, so its x scale is the whole zoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Product of base and zoom that the ImageView draws with; imageBounds maps through it, so it
     * must be current.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch rectangle overwritten by each imageBounds call.
     */
    private final RectF imageRect = new RectF();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX lets setImageMatrix position the image exactly as computed.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the step so the zoom stays between 1 and 3. At scale 2.5 with factor 1.5,
                // the cap 3/2.5 = 1.2 wins and the scale ends at 3. At 1.2 with factor 0.5, the
                // floor 1/1.2 wins and the scale ends at 1.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are old minus new position, so they are negated to make the
                // image follow the finger. At 1x the fitted image fits the view, so applyMatrix
                // re-centres it and the drag has no effect.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Any zoom above 1 returns to 1 (scale 2.5 gives factor 0.4), and exactly 1
                // doubles to 2 around the tapped point.
                float factor = scale > 1f ? 1f / scale : 2f;
                zoomMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Whether a horizontal drag in the given direction (negative: towards the left edge of the
     * image) can still move the image.
     */
    public boolean canScrollImage(int direction) {
        // With no drawable there is nothing to scroll.
        if (!imageBounds()) {
            return false;
        }
        if (direction < 0) {
            // After clamping, left is never above 0; below 0 means part of the image still lies
            // beyond the left side.
            return imageRect.left < 0;
        }
        return imageRect.right > getWidth();
    }

    private boolean imageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        // Maps the drawable's intrinsic bounds into view coordinates through the current
        // drawMatrix.
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(imageRect);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call this before this class's field initialisers have run,
        // so the matrices can still be null here.
        if (zoomMatrix == null) {
            return;
        }
        // A new image starts unzoomed.
        zoomMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so the base is rebuilt on every size change.
        fitImage();
    }

    /**
     * The base matrix fits the whole image in the view, centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0; onSizeChanged calls this again once it is known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // Keeps the aspect ratio. A 200x100 image in a 400x400 view is scaled by 2 to 400x200 and
        // placed 100 px from the top.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /**
     * Keeps the image inside the view: an edge never comes off its side, and an image smaller than
     * the view stays centred.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Post-concatenation applies the zoom in view coordinates, after the fit.
        drawMatrix.postConcat(zoomMatrix);
        if (imageBounds()) {
            float dx = 0;
            float dy = 0;
            // An image no wider than the view is centred: width 300 in a 400 view with left 20
            // gives dx = 50 - 20 = 30.
            if (imageRect.width() <= getWidth()) {
                dx = (getWidth() - imageRect.width()) / 2 - imageRect.left;
            } else if (imageRect.left > 0) {
                dx = -imageRect.left;
            } else if (imageRect.right < getWidth()) {
                dx = getWidth() - imageRect.right;
            }
            if (imageRect.height() <= getHeight()) {
                dy = (getHeight() - imageRect.height()) / 2 - imageRect.top;
            } else if (imageRect.top > 0) {
                dy = -imageRect.top;
            } else if (imageRect.bottom < getHeight()) {
                dy = getHeight() - imageRect.bottom;
            }
            // The correction is written into zoomMatrix too, so the next gesture starts from the
            // clamped position; drawMatrix gets the same shift instead of being recomputed.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, but the gesture detector is skipped mid-pinch so a
        // pinch does not also pan or count as a double tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always claims the event so the view keeps receiving the rest of each gesture.
        return true;
    }
}
