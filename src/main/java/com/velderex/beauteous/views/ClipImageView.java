/*
 * An image view for picking a square crop: a window of side clipSize sits centred in the view, and
 * the image can be dragged, pinched and double-tapped but is kept covering that window. The drawn
 * transform is baseMatrix followed by suppMatrix; baseMatrix is set once, at the first global
 * layout with a drawable, so the image's shorter side fills the window, and suppMatrix holds every
 * user change. Each touch reaches GestureHandler, which updates suppMatrix, clamps it against the
 * window edges and pushes the result with setImageMatrix. Double taps post a ZoomAnimator that
 * steps the scale frame by frame towards the minimum or maximum.
 */
package com.velderex.beauteous.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import com.velderex.beauteous.utils.SystemUtils2;

public class ClipImageView extends ImageView implements View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /** 裁剪窗口大小 **/
    private int clipSize;

    /**
     * Default 20 is replaced in the constructor by SystemUtils2.dpToPx(context, 20), so the value
     * used is in pixels.
     */
    int clipPadding = 20;

    private boolean initialized;
    private GestureHandler gestureHandler;

    // These are set so we don't keep allocating them on the heap
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();

    /**
     * Shared scratch rectangle holding the image bounds in view coordinates after each transform.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    /**
     * Limits on the suppMatrix scale only; 1 means the size set by baseMatrix, so the image never
     * shrinks below the fit that covers the crop window.
     */
    private float minScale = 1;
    private float maxScale = 4;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX scale type makes setImageMatrix control drawing; it is set again in
        // onGlobalLayout before the base matrix is built.
        super.setScaleType(ScaleType.MATRIX);
        clipPadding = SystemUtils2.dpToPx(context, 20.0F);
        setOnTouchListener(this);
        gestureHandler = new GestureHandler(context);

    }

    public int getClipSize() {
        return clipSize;
    }

    public int getClipPadding() {
        return clipPadding;
    }

    /**
     * Base first, then supp applied after it in view coordinates. The same object is returned on
     * every call, so a held result changes on the next call.
     */
    protected Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Reads only the suppMatrix X scale, so the base fit is excluded and 1 means no user zoom.
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered per attach and removed on detach, so the first layout after attaching can set
        // up the base matrix.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }

    @Override
    public void onGlobalLayout() {

        // Runs only until a drawable is present at layout time; afterwards every later layout
        // returns here, so a new image or view size keeps the base matrix already built.
        if (initialized) {
            // NO-OP
            return;
        }
        super.setScaleType(ScaleType.MATRIX);

        Drawable d = getDrawable();
        if (d != null) {
            float viewWidth = getWidth();// 画布宽度
            float viewHeight = getHeight();// 画布高度

            int drawableWidth = d.getIntrinsicWidth();// 图片的实际宽度
            int drawableHeight = d.getIntrinsicHeight();// 图片的实际高度

            float viewLongSide = viewWidth >= viewHeight ? viewWidth
                    : viewHeight;
            float viewShortSide = viewWidth < viewHeight ? viewWidth
                    : viewHeight;
            float originX = 0;
            float originY = 0;
            // 等比例缩放
            float scale;

            // Example: a 1080 by 1920 view with 60 pixels of padding gives a crop side of 1080
            // minus 120, which is 960.
            clipSize = (int) (viewShortSide - clipPadding * 2);

            // The shorter image side is scaled to the crop side, so the other side is at least as
            // long and the window is covered. Example: an 800 by 1200 image gets scale 960 / 800 =
            // 1.2, which makes it 960 by 1440.
            if (drawableWidth <= drawableHeight) {
                baseMatrix.reset();
                // 宽狭长
                scale = (float) clipSize / (float) drawableWidth;
                baseMatrix.postScale(scale, scale);

            } else {
                // 长
                baseMatrix.reset();
                scale = (float) clipSize / (float) drawableHeight;
                baseMatrix.postScale(scale, scale);

            }
            // X is centred on the view's width and Y on its height.
            // Example: (1080 − 960) / 2 = 60 and (1920 − 1440) / 2 = 240.
            originX = (viewWidth - scale * drawableWidth) / 2;
            originY = (viewHeight - scale * drawableHeight) / 2;
            baseMatrix.postTranslate(originX, originY);

            if (suppMatrix != null) {
                // User pan and zoom are cleared so the image starts at the plain fitted position.
                suppMatrix.reset();
                setImageMatrix(getDrawMatrix());
            }

            initialized = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed, so parent views never receive this view's touches.
        gestureHandler.handleTouch(event);
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /**
     * Turns raw touch events into double taps, pinch zooms and drags on suppMatrix, tracking the
     * focus point between events.
     */
    private class GestureHandler extends
            GestureDetector.SimpleOnGestureListener implements
            ScaleGestureDetector.OnScaleGestureListener {

        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private final float touchSlop;

        private float lastFocusX;
        private float lastFocusY;
        /**
         * Pointer count of the previous event; a change resets the drag so adding or lifting a
         * finger does not make the image jump.
         */
        private float lastPointerCount;
        private boolean dragging;
        private VelocityTracker velocityTracker;

        public GestureHandler(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public boolean handleTouch(MotionEvent event) {
            // Delegate the double tap detection to our simple on gesture
            // listener
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            scaleDetector.onTouchEvent(event);

            // The focus is the average of all pointer positions, so a two-finger drag pans by the
            // midpoint's movement.
            int pointerCount = event.getPointerCount();
            float x = 0;
            float y = 0;
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= pointerCount;
            y /= pointerCount;

            // A new focus is taken whenever the finger count changes, so the next move measures
            // from the new midpoint.
            if (pointerCount != lastPointerCount) {
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                lastFocusX = x;
                lastFocusY = y;
            }
            lastPointerCount = pointerCount;

            // Pointer down and up actions carry a pointer index in their value and match no case;
            // the pointer-count check above handles them.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

                lastFocusX = x;
                lastFocusY = y;
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;

                // Example: a move of dx 3 and dy 4 has length 5, so dragging starts once the touch
                // slop is 5 pixels or less; after that every move pans.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    if (getDrawable() != null) {
                        // The pan is applied first, then the clamp below pulls it back so no edge
                        // of the crop window is left uncovered.
                        suppMatrix.postTranslate(dx, dy);

                        final Matrix drawMatrix = getDrawMatrix();
                        final int viewWidth = getWidth();
                        final int viewHeight = getHeight();
                        RectF rect = null;
                        final Drawable d = getDrawable();
                        if (null != d) {
                            displayRect.set(0, 0, d.getIntrinsicWidth(),
                                    d.getIntrinsicHeight());
                            drawMatrix.mapRect(displayRect);
                            rect = displayRect;
                        }

                        if (null != rect) {
                            float deltaX = 0, deltaY = 0;
                            // Check if the image can be panned.. if so, make
                            // sure we can't pan too far

                                // 上下滑动的图片边界检测
                                final float rectHeight = rect.top;
                                // Crop window top, half the spare height. Example: height 1920 and
                                // crop side 960 give a window from 480 to 1440; an image top at
                                // 500 gives deltaY −20.
                                final float minRectHeight = (viewHeight - clipSize) / 2f;
                                if (rectHeight > minRectHeight) {
                                    deltaY = minRectHeight
                                            - rectHeight;
                                }

                                final float rectBottom = rect.bottom;
                                final float maxRectBottom = (viewHeight + clipSize) / 2f;
                                // Checked after the top, so when the image is shorter than the
                                // window this value replaces the top correction and the bottom
                                // edge wins.
                                if (rectBottom < maxRectBottom) {
                                    deltaY = maxRectBottom
                                            - rectBottom;
                                }


                                // 左右滑动的图片边界检测
                                final float rectLeft = rect.left;
                                final float minRectLeft = (viewWidth - clipSize) / 2f;

                                // The same rule across: left edge no further right than the
                                // window's left, right edge no further left than its right, with
                                // the right check winning.
                                if (rectLeft > minRectLeft) {
                                    deltaX = minRectLeft
                                            - rectLeft;

                                }

                                final float rectRight = rect.right;
                                final float maxRectRight = (viewWidth + clipSize) / 2f;
                                if (rectRight < maxRectRight) {
                                    deltaX = maxRectRight
                                            - rectRight;
                                }

                                // Finally actually translate the matrix
                                suppMatrix.postTranslate(deltaX, deltaY);
                        }

                        setImageMatrix(getDrawMatrix());
                    }

                    // The focus moves only while dragging, so slop-sized motion builds up until
                    // the threshold is crossed.
                    lastFocusX = x;
                    lastFocusY = y;

                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Zero makes the next event's pointer count differ, so the next gesture starts
                // from a fresh focus.
                lastPointerCount = 0;

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            }

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            float scaleFactor = detector.getScaleFactor();

            boolean hasDrawable = null != getDrawable();
            // Zoom runs only with a drawable, when zooming in below the maximum or out above the
            // minimum; a pinch pushing past a limit is ignored.
            if (hasDrawable
                    && ((scale < maxScale && scaleFactor > 1f)
                    || (scale > minScale && scaleFactor < 1f))) {
                // The factor is trimmed so the new scale lands exactly on the limit. Example:
                // scale 3.8 and factor 1.1 would give 4.18, so the factor becomes 4 / 3.8, about
                // 1.053.
                if (scaleFactor * scale < minScale) {
                    scaleFactor = minScale / scale;
                }

                if (scaleFactor * scale > maxScale) {
                    scaleFactor = maxScale / scale;
                }

                // Scaling about the pinch focus keeps the point under the fingers still; the edge
                // clamp below then undoes any uncovered gap.
                suppMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                final Matrix drawMatrix = getDrawMatrix();
                final int viewWidth = getWidth();
                final int viewHeight = getHeight();
                RectF rect = null;
                final Drawable d = getDrawable();
                if (null != d) {
                    displayRect.set(0, 0, d.getIntrinsicWidth(),
                            d.getIntrinsicHeight());
                    drawMatrix.mapRect(displayRect);
                    rect = displayRect;
                }

                // The same edge clamp as in dragging, so a pinch can never leave part of the crop
                // window empty.
                if (null != rect) {
                    float deltaX = 0, deltaY = 0;
                    // Check if the image can be panned.. if so, make
                    // sure we can't pan too far

                    // 上下滑动的图片边界检测
                    final float rectHeight = rect.top;
                    final float minRectHeight = (viewHeight - clipSize) / 2f;
                    if (rectHeight > minRectHeight) {
                        deltaY = minRectHeight
                                - rectHeight;
                    }

                    final float rectBottom = rect.bottom;
                    final float maxRectBottom = (viewHeight + clipSize) / 2f;
                    if (rectBottom < maxRectBottom) {
                        deltaY = maxRectBottom
                                - rectBottom;
                    }


                    // 左右滑动的图片边界检测
                    final float rectLeft = rect.left;
                    final float minRectLeft = (viewWidth - clipSize) / 2f;

                    if (rectLeft > minRectLeft) {
                        deltaX = minRectLeft
                                - rectLeft;

                    }

                    final float rectRight = rect.right;
                    final float maxRectRight = (viewWidth + clipSize) / 2f;
                    if (rectRight < maxRectRight) {
                        deltaX = maxRectRight
                                - rectRight;
                    }

                    // Finally actually translate the matrix
                    suppMatrix.postTranslate(deltaX, deltaY);
                }

                setImageMatrix(getDrawMatrix());

            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true is needed for the detector to deliver onScale calls for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {

            try {
                float scale = getScale();
                // At the minimum or anywhere between the limits the image zooms to the maximum; at
                // or above the maximum, or below the minimum, it zooms back to the minimum.
                if (scale == minScale) {
                    post(new ZoomAnimator(scale, maxScale, ev.getX(), ev.getY()));
                } else if(scale > minScale && scale < maxScale) {
                    post(new ZoomAnimator(scale,
                            maxScale, ev.getX(), ev.getY()));
                } else {
                    post(new ZoomAnimator(scale,
                            minScale, ev.getX(), ev.getY()));

                }
            } catch (Exception e) {
            }

            return true;
        }
    }

    /**
     * 双击缩放
     */
    private class ZoomAnimator implements Runnable {

        private final float stepScale;
        private final float focalX;
        private final float focalY;
        private final float targetScale;

        public ZoomAnimator(final float currentScale, final float targetScale,
                            final float focalX, final float focalY) {
            this.targetScale = targetScale;
            this.focalX = focalX;
            this.focalY = focalY;

            // Each frame multiplies the scale by 1.07 to zoom in or 0.93 to zoom out. Example:
            // from 1 to 4 takes 21 frames, since 1.07 to the 20th is about 3.87 and to the 21st
            // about 4.14.
            if (currentScale < targetScale) {
                stepScale = 1.07f;
            } else {
                stepScale = 0.93f;
            }
        }

        @Override
        public void run() {
            // The frame's step is applied first, then the image is pulled back over the crop
            // window before the next check.
            suppMatrix.postScale(stepScale, stepScale, focalX, focalY);

            {
                final Matrix drawMatrix = getDrawMatrix();
                final int viewWidth = getWidth();
                final int viewHeight = getHeight();
                RectF rect = null;
                final Drawable d = getDrawable();
                if (null != d) {
                    displayRect.set(0, 0, d.getIntrinsicWidth(),
                            d.getIntrinsicHeight());
                    drawMatrix.mapRect(displayRect);
                    rect = displayRect;
                }

                // The same edge clamp as during a drag; translating does not change the scale read
                // below.
                if (null != rect) {
                    float deltaX = 0, deltaY = 0;
                    // Check if the image can be panned.. if so, make
                    // sure we can't pan too far

                    // 上下滑动的图片边界检测
                    final float rectHeight = rect.top;
                    final float minRectHeight = (viewHeight - clipSize) / 2f;
                    if (rectHeight > minRectHeight) {
                        deltaY = minRectHeight
                                - rectHeight;
                    }

                    final float rectBottom = rect.bottom;
                    final float maxRectBottom = (viewHeight + clipSize) / 2f;
                    if (rectBottom < maxRectBottom) {
                        deltaY = maxRectBottom
                                - rectBottom;
                    }


                    // 左右滑动的图片边界检测
                    final float rectLeft = rect.left;
                    final float minRectLeft = (viewWidth - clipSize) / 2f;

                    if (rectLeft > minRectLeft) {
                        deltaX = minRectLeft
                                - rectLeft;

                    }

                    final float rectRight = rect.right;
                    final float maxRectRight = (viewWidth + clipSize) / 2f;
                    if (rectRight < maxRectRight) {
                        deltaX = maxRectRight
                                - rectRight;
                    }

                    // Finally actually translate the matrix
                    suppMatrix.postTranslate(deltaX, deltaY);
                }

                setImageMatrix(getDrawMatrix());
            }

            // We haven't hit our target scale yet, so post ourselves
            // again
            final float currentScale = getScale();
            // Reposts itself while the scale is still short of the target in the step's direction.
            if ((stepScale > 1f && currentScale < targetScale)
                    || (stepScale < 1f && targetScale < currentScale)) {
                postOnAnimationCompat(ClipImageView.this, this);


            } else {

                // We've scaled past our target scale, clamp it
                // back to
                // the target
                final float deltaScale = targetScale / currentScale;
                suppMatrix.postScale(deltaScale, deltaScale, focalX,
                        focalY);

                final Matrix drawMatrix = getDrawMatrix();
                final int viewWidth = getWidth();
                final int viewHeight = getHeight();
                RectF rect = null;
                final Drawable d = getDrawable();
                if (null != d) {
                    displayRect.set(0, 0, d.getIntrinsicWidth(),
                            d.getIntrinsicHeight());
                    drawMatrix.mapRect(displayRect);
                    rect = displayRect;
                }

                // The same edge clamp again, since the last correction about the focal point can
                // move an edge inside the window.
                if (null != rect) {
                    float deltaX = 0, deltaY = 0;
                    // Check if the image can be panned.. if so, make
                    // sure we can't pan too far

                    // 上下滑动的图片边界检测
                    final float rectHeight = rect.top;
                    final float minRectHeight = (viewHeight - clipSize) / 2f;
                    if (rectHeight > minRectHeight) {
                        deltaY = minRectHeight
                                - rectHeight;
                    }

                    final float rectBottom = rect.bottom;
                    final float maxRectBottom = (viewHeight + clipSize) / 2f;
                    if (rectBottom < maxRectBottom) {
                        deltaY = maxRectBottom
                                - rectBottom;
                    }


                    // 左右滑动的图片边界检测
                    final float rectLeft = rect.left;
                    final float minRectLeft = (viewWidth - clipSize) / 2f;

                    if (rectLeft > minRectLeft) {
                        deltaX = minRectLeft
                                - rectLeft;

                    }

                    final float rectRight = rect.right;
                    final float maxRectRight = (viewWidth + clipSize) / 2f;
                    if (rectRight < maxRectRight) {
                        deltaX = maxRectRight
                                - rectRight;
                    }

                    // Finally actually translate the matrix
                    suppMatrix.postTranslate(deltaX, deltaY);
                }

                setImageMatrix(getDrawMatrix());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void postOnAnimationCompat(final View view, final Runnable runnable) {
        // Below Jelly Bean nothing is posted, so the runnable is not run again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(runnable);
        }
    }
}
