/*
 * Image view for choosing a square crop region: a matrix lays out the image so that its shorter
 * side exactly spans a centered clip square. Touch gestures go to a TouchGestureDetector. The
 * shown image matrix is baseMatrix, set once at first layout, followed by supplementMatrix, which
 * holds the movement and scaling added afterwards. checkMatrixBounds adjusts supplementMatrix so
 * the image keeps covering the clip square. While attached, the view registers itself as a global
 * layout listener, because its size is only known after layout.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.velderex.beauteous.utils.SystemUtils2;

public class ClipImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    public ClipImageView(Context context) {
        this(context, null);
    }

    final int defaultPadding = 20;
    int clipSize;
    int padding = defaultPadding;

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    float minScale = 1.0f;
    float maxScale = 4.0f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix tempMatrix = new Matrix();
    final Matrix supplementMatrix = new Matrix();
    final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private TouchGestureDetector gestureHandler;

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        // ClipView computes its circle from the same value 20 with the same conversion, so for
        // portrait views of equal width its diameter equals clipSize.
        padding = SystemUtils2.dpToPx(context, defaultPadding);
        setOnTouchListener(this);
        gestureHandler = new TouchGestureDetector(this, context);
    }

    static void postOnAnimationCompat(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.postOnAnimation(runnable);
        } else {
            // Before API 16 the runnable runs after a fixed 16 ms delay, about one frame at 60
            // fps.
            view.postDelayed(runnable, 16L);
        }
    }

    /* * moves the image back so that it keeps covering the clip area */
    static void checkMatrixBounds(ClipImageView view) {
        Matrix matrix = view.getDisplayMatrix();
        Drawable d = view.getDrawable();
        RectF rect = null;
        if (d != null) {
            view.displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(view.displayRect);
            rect = view.displayRect;
        }
        if (rect != null) {
            float width = view.getWidth(), height = view.getHeight();
            // Edges are compared with the clip square centered in the view. Example: a 1080 by
            // 1920 view with clipSize 960 gives a square top of 480 and bottom of 1440. An image
            // top at 500 yields a deltaY of -20. An image bottom at 1400 then yields +40, which
            // overrides the top result because the bottom rule is applied second.
            float deltaY = rect.top > (height - view.clipSize) / 2 ? (height - view.clipSize) / 2 - rect.top : 0;
            deltaY = rect.bottom < (view.clipSize + height) / 2 ? (view.clipSize + height) / 2 - rect.bottom : deltaY;
            float deltaX = rect.left > (width - view.clipSize) / 2 ? (width - view.clipSize) / 2 - rect.left : 0;
            deltaX = rect.right < (view.clipSize + width) / 2 ? (view.clipSize + width) / 2 - rect.right : deltaX;
            view.supplementMatrix.postTranslate(deltaX, deltaY);
        }
        // The image matrix is applied again even when there is no drawable.
        view.setImageMatrix(view.getDisplayMatrix());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureHandler.onTouchEvent(event);
    }

    public final float getScale() {
        supplementMatrix.getValues(matrixValues);
        // Only the extra scale is read, so 1.0 means the base fit whatever the image size.
        return matrixValues[Matrix.MSCALE_X];
    }

    private boolean initialized;

    @Override
    public void onGlobalLayout() {
        // Setup runs once, on the first layout that has a drawable; layouts before an image is set
        // do nothing, so setup is retried on the next layout.
        if (!initialized) {
            super.setScaleType(ScaleType.MATRIX);
            Drawable d = getDrawable();
            if (d != null) {
                float landScapeW = getWidth(), landScapeH = getHeight();
                int portraitW = d.getIntrinsicWidth(), portraitH = d.getIntrinsicHeight();
                // measureW ends up as the shorter of width and height; landscape swaps the two.
                float measureW = landScapeH, measureH = landScapeW;
                float scale;
                if (!(landScapeW > landScapeH)) {
                    measureW = landScapeW;
                    measureH = landScapeH;
                }
                clipSize = (int) (measureW - 2 * padding);
                // Scaling by the shorter image side makes that side equal clipSize. Example: a
                // 1080 by 1920 view with padding 60 gives clipSize 960. A 600 by 900 image is
                // scaled by 1.6 to 960 by 1440, then shifted by 60 and 240 to center it.
                if (portraitW <= portraitH) {
                    baseMatrix.reset();
                    scale = (float) clipSize / portraitW;
                    baseMatrix.postScale(scale, scale);
                } else {
                    baseMatrix.reset();
                    scale = (float) clipSize / portraitH;
                    baseMatrix.postScale(scale, scale);
                }
                baseMatrix.postTranslate((landScapeW - scale * portraitW) / 2,
                        (landScapeH - scale * portraitH) / 2);
                if (supplementMatrix != null) {
                    // User offsets are cleared, so the image starts at the base fit.
                    supplementMatrix.reset();
                    setImageMatrix(getDisplayMatrix());
                }
                initialized = true;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver ob = getViewTreeObserver();
        ob.removeGlobalOnLayoutListener(this);
    }

    final Matrix getDisplayMatrix() {
        // Returns one shared matrix that is overwritten on every call, so callers must copy it to
        // keep it. The base matrix is applied first, then the supplement.
        tempMatrix.set(baseMatrix);
        tempMatrix.postConcat(supplementMatrix);
        return tempMatrix;
    }

    public final int getClipSize() {
        return clipSize;
    }

    public final int getPadding() {
        return padding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

}
