/*
 * A zoomable, pannable image view built on MDLDraweeView. Touches go first to a
 * DefaultZoomableController, whose matrix onDraw applies to all drawing, and its listener posts
 * animation frames and redraws on each transform change. Zoom is turned off whenever a controller
 * is swapped in. It is turned back on, with fresh image and view bounds, once the new final image
 * is set, and onLayout also refreshes those bounds. canScrollHorizontally reports whether panning
 * can continue, so an enclosing scroller can take over at an edge.
 */
package com.velderex.beauteous.views.fresco;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;

import com.qiyukf.unicorn.R;
import com.velderex.beauteous.utils.DebugLog;

public class MDLTouchDraweeView extends MDLDraweeView {
     /**
      * Scratch rectangles reused on each bounds update.
      */
     private final RectF imageBounds = new RectF();
     private final RectF viewBounds = new RectF();

    public MDLTouchDraweeView(Context context) {
        // Field initializers, including zoomableController and animationListener, run after this
        // super call returns, so the listener can only be attached after it. init runs inside the
        // super call, before those fields exist.
        super(context);

        ((DefaultZoomableController) zoomableController).listener = animationListener;
    }

    public MDLTouchDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((DefaultZoomableController) zoomableController).listener = animationListener;
    }

    ZoomableController.Listener animationListener = new ZoomableController.Listener() {
        @Override
        public void postRunnable(Runnable runnable) {
            int sdkInt = Build.VERSION.SDK_INT;
            // postOnAnimation runs the runnable on the next animation frame.
            MDLTouchDraweeView.this.postOnAnimation(runnable);
        }

        @Override
        public void onTransformChanged(Matrix transform) {
            // A transform change only needs a redraw, because onDraw reads the current matrix.
            invalidate();
        }

        @Override
        public boolean performClick() {
            return MDLTouchDraweeView.this.performClick();
        }

        @Override
        public void performLongClick() {
            MDLTouchDraweeView.this.performLongClick();
        }
    };

    /**
     * Moves controllerListener from the current controller to the new one, so only the attached
     * controller's events reach it. A controller that is not an AbstractDraweeController gets no
     * listener.
     */
    private void swapController(DraweeController controller) {
        DraweeController draweeController = getController();
        if (draweeController instanceof AbstractDraweeController) {
            ((AbstractDraweeController) draweeController).removeControllerListener(controllerListener);
        }

        if (controller instanceof AbstractDraweeController) {
            AbstractDraweeController dc = (AbstractDraweeController) controller;
            dc.addControllerListener(controllerListener);
        }

        super.setController(controller);
    }

    private final ControllerListener controllerListener = new BaseControllerListener<Object>() {
        @Override
        public void onFinalImageSet(String id, Object imageInfo, final Animatable anim) {
            DefaultZoomableController dc = (DefaultZoomableController) zoomableController;
            // Enables zoom once per image, after the bounds are measured from the loaded image.
            // Later calls while the controller is enabled do nothing.
            if (!dc.enabled) {
                updateZoomableControllerBounds();
                dc.enabled = true;
            }
        }

        @Override
        public void onRelease(String id) {
            ((DefaultZoomableController) zoomableController).enabled = false;
        }
    };

    /**
     * Stored as the interface type, but cast to DefaultZoomableController wherever its fields are
     * used.
     */
    private ZoomableController zoomableController = new DefaultZoomableController(getContext());

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the zoom controller consumes an event, the base drawee touch handling, such as
        // tap-to-retry, is skipped.
        if (((DefaultZoomableController) zoomableController).onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        DebugLog.d("direction : ", direction);
        DefaultZoomableController dc = (DefaultZoomableController) zoomableController;
        // Copies the shared matrix into matrixValues so that the current x translation can be
        // compared with the controller's limits.
        dc.matrix.getValues(dc.matrixValues);

        float matrixX = dc.matrixValues[Matrix.MTRANS_X];
        boolean atLeftEdge = matrixX >= dc.minTransX;
        boolean atRightEdge = matrixX <= dc.maxTransX;
        // Returns false when the scaled image is narrower than the view. Otherwise a negative
        // direction is refused once matrixX >= minTransX and a positive one once matrixX <=
        // maxTransX. Direction 0 returns true.
        return dc.getScaledWidth() < dc.viewRect.width() ? false : (!atLeftEdge || direction >= 0)
                && (!atRightEdge || direction <= 0);
    }

    @Override
    protected void init() {
        super.init();
        // A spinning loading drawable replaces the base progress image, and images fit inside the
        // view so the whole picture shows before zooming.
        getHierarchy().setProgressBarImage(new AutoRotateDrawable(getResources().getDrawable(R.drawable.base_common_loading), 1000), ScalingUtils.ScaleType.CENTER_INSIDE);
        getHierarchy().setPlaceholderImage(getResources().getDrawable(R.drawable.error_no_content), ScalingUtils.ScaleType.CENTER_INSIDE);

        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    @Override
    public void showPlaceholder() {
        loadResourceWithScale(R.drawable.error_no_content, ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // Applying the zoom matrix before the base draw scales and moves everything the drawee
        // draws. restoreToCount then undoes it for later drawing.
        canvas.concat(((DefaultZoomableController) zoomableController).matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bounds are refreshed after every layout, when the view size is known.
        updateZoomableControllerBounds();
    }

    private void updateZoomableControllerBounds() {
        // Fills imageBounds with the hierarchy's current image rectangle. Both rectangles are then
        // handed to the controller.
        getHierarchy().getActualImageBounds(imageBounds);
        viewBounds.set(0, 0, getWidth(), getHeight());
        ((DefaultZoomableController) zoomableController).imageRect.set(imageBounds);
        String origin = "image origin width : " + imageBounds.width() + " , origin height : " + imageBounds.height();
        ((DefaultZoomableController) zoomableController).setViewRect(viewBounds);
        String str = "updateZoomableControllerBounds: view bounds: " + viewBounds.toString() + ", image bounds: " + imageBounds.toString();
    }

    @Override
    public void setController(DraweeController draweeHolder) {
        // Swapping to null first detaches the listener from the old controller. Disabling zoom
        // stops touches from using the old image's bounds until onFinalImageSet for the new image
        // enables it again.
        swapController((DraweeController)null);
        ((DefaultZoomableController) zoomableController).enabled = false;
        swapController(draweeHolder);
    }
}
