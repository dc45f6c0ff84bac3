/*
 * Turns touches into one image Matrix for panning, pinch zoom, fling and double-tap zoom, and
 * reports each change through the Listener. onTouchEvent feeds every event to a
 * ScaleGestureDetector and a GestureDetector, whose inner listeners handle scaling, flings and
 * taps, while the method itself applies one-finger drags. The shared GestureState decides which of
 * these may move the matrix. After each move, fixTrans pulls the translation back into the range
 * that calculateCenterParams derives from viewRect, imageRect and the current scale. Flings and
 * animated zooms are Runnables that the listener posts and that repost themselves until finished.
 */
package com.velderex.beauteous.views.fresco;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

public class DefaultZoomableController implements ZoomableController {

	/**
	 * Drags are applied only in NONE, DRAG or FLING, and a double tap starts a zoom only in NONE.
	 */
	GestureState state;

	protected final RectF viewRect = new RectF();

	protected final RectF imageRect = new RectF();

	boolean enabled = false;

	Listener listener;

	private FlingRunnable flinger;

	PointF lastTouch = new PointF();

	float[] matrixValues = new float[9];

	/**
	 * Zoom factor kept in step with the scale in matrix by scaleAround and setViewRect; the scaled
	 * image size is derived from it.
	 */
	float scale;

	float centerTransX = 0.0f;

	float centerTransY = 0.0f;

	/**
	 * Per-axis translation bounds; as computeTranslation and the fling ranges use them, maxTrans
	 * is the lower bound and minTrans the upper one.
	 */
	float minTransX = 0.0f;

	float maxTransX = 0.0f;

	float minTransY = 0.0f;

	float maxTransY = 0.0f;

	Context context;

	protected ScaleGestureDetector scaleDetector;

	protected GestureDetector gestureDetector;

	Matrix matrix;

	float minScale;

	float maxScale;

	/**
	 * Looser limits, 0.75 and 3.75 with the constructor defaults, that a pinch may reach before
	 * onScaleEnd animates back inside minScale and maxScale.
	 */
	float minAnimScale;

	float maxAnimScale;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private class ScrollerHolder {
		OverScroller overScroller;
		Scroller scroller;
		boolean useScroller;

		public ScrollerHolder(Context context) {
			useScroller = false;
			overScroller = new OverScroller(context);
		}
	}

	class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			state = GestureState.ZOOM;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			scaleAround(detector.getScaleFactor(), detector.getFocusX(),
					detector.getFocusY(), true);
			fixTrans();
			clampTranslation();
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			super.onScaleEnd(detector);
			state = GestureState.NONE;
			// A pinch that ended past a limit, for example at scale 3.5 with maxScale 3, posts a
			// zoom back to 3 around the view centre; without a listener nothing is posted.
			boolean animateToZoomBoundary = false;
			float targetZoom = scale;
			if (scale > maxScale) {
				targetZoom = maxScale;
				animateToZoomBoundary = true;
			} else if (scale < minScale) {
				targetZoom = minScale;
				animateToZoomBoundary = true;
			}
			if (animateToZoomBoundary) {
				AnimatedZoomRunnable boundaryZoom = DefaultZoomableController.this.new AnimatedZoomRunnable(
						targetZoom, viewRect.width() / 2,
						viewRect.height() / 2, true);
				if (listener != null) {
					listener.postRunnable(boundaryZoom);
				}
			}
		}
	}

	private class FlingRunnable implements Runnable {
		ScrollerHolder scrollerHolder;
		int lastX;
		int lastY;

		/**
		 * Scroller bounds are passed low to high, so the lower bound comes from maxTransX; an axis
		 * whose scaled size does not exceed the view gets min = max = start and does not move.
		 */
		FlingRunnable(int velocityX, int velocityY) {
			state = GestureState.FLING;
			scrollerHolder = new ScrollerHolder(context);
			matrix.getValues(matrixValues);
			int startX = (int) matrixValues[Matrix.MTRANS_X];
			int startY = (int) matrixValues[Matrix.MTRANS_Y];
			int minX, maxX, minY, maxY;
			if (getScaledWidth() > viewRect.width()) {
				minX = (int) maxTransX;
				maxX = (int) minTransX;
			} else {
				minX = maxX = startX;
			}
			if (getScaledHeight() > viewRect.height()) {
				minY = (int) maxTransY;
				maxY = (int) minTransY;
			} else {
				minY = maxY = startY;
			}
			String startLog = "Fling startX : " + startX + ", startY : "
					+ startY + " , velocityX : " + velocityX
					+ " , velocityY : " + velocityY;
			String rangeLog = "Fling minX : " + minX + ", maxX : " + maxX
					+ " , minY : " + minY + " , maxY : " + maxY;
			if (scrollerHolder.useScroller) {
				scrollerHolder.scroller.fling(startX, startY, velocityX,
						velocityY, minX, maxX, minY, maxY);
			} else {
				scrollerHolder.overScroller.fling(startX, startY, velocityX,
						velocityY, minX, maxX, minY, maxY);
			}
			lastX = startX;
			lastY = startY;
		}

		/**
		 * Force-finishing the scroller makes the next run see it finished and stop reposting.
		 */
		public void cancel() {
			if (scrollerHolder != null) {
				state = GestureState.NONE;
				if (scrollerHolder.useScroller) {
					scrollerHolder.scroller.forceFinished(true);
				} else {
					scrollerHolder.overScroller.forceFinished(true);
				}
			}
		}

		@Override
		public void run() {
			// Once the scroller has finished, the holder is dropped and no repost follows;
			// otherwise each frame moves only by the change since the previous frame, so a step
			// from 120 to 150 translates by 30.
			if (scrollerHolder.useScroller ? scrollerHolder.scroller
					.isFinished() : scrollerHolder.overScroller.isFinished()) {
				scrollerHolder = null;
				return;
			}
			if (scrollerHolder.useScroller ? scrollerHolder.scroller
					.computeScrollOffset() : scrollerHolder.overScroller
					.computeScrollOffset()) {
				int newX = scrollerHolder.useScroller ? scrollerHolder.scroller
						.getCurrX() : scrollerHolder.overScroller.getCurrX();
				int newY = scrollerHolder.useScroller ? scrollerHolder.scroller
						.getCurrY() : scrollerHolder.overScroller.getCurrY();
				int transX = newX - lastX;
				int transY = newY - lastY;
				lastX = newX;
				lastY = newY;
				String stepLog = "Fling newX : " + newX + ", newY : " + newY
						+ " , transX : " + transX + " , transY : " + transY;
				matrix.postTranslate(transX, transY);
				fixTrans();
				if (listener != null) {
					listener.onTransformChanged(matrix);
				}
				if (listener != null) {
					listener.postRunnable(this);
				}
			}
		}
	}

	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (listener != null) {
				return listener.performClick();
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (listener != null) {
				listener.performLongClick();
			} else {
				super.onLongPress(e);
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A new fling replaces any running one, whose scroller is stopped first.
			if (flinger != null) {
				flinger.cancel();
			}
			flinger = new FlingRunnable((int) velocityX, (int) velocityY);
			if (listener != null) {
				listener.postRunnable(flinger);
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			boolean consumed = false;
			if (state == GestureState.NONE) {
				// Exactly at minScale the zoom goes to maxScale, at any other scale back to
				// minScale, animated around the tap point within the normal limits.
				float targetZoom = (scale == minScale) ? maxScale : minScale;
				AnimatedZoomRunnable doubleTapZoom = DefaultZoomableController.this.new AnimatedZoomRunnable(
						targetZoom, e.getX(), e.getY(), false);
				if (listener != null) {
					listener.postRunnable(doubleTapZoom);
				}
				consumed = true;
			}
			return consumed;
		};
	}

	enum GestureState {
		NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
	}

	public DefaultZoomableController(Context context) {
		super();
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		gestureDetector = new GestureDetector(context, new GestureListener());
		matrix = new Matrix();
		minScale = 1.0f;
		maxScale = 3.f;
		minAnimScale = minScale * 0.75f;
		maxAnimScale = maxScale * 1.25f;
		state = GestureState.NONE;
	}

	/**
	 * Centres any axis whose scaled size is smaller than the view; larger axes keep their
	 * translation.
	 */
	private void clampTranslation() {
		matrix.getValues(matrixValues);
		if (getScaledWidth() < viewRect.width()) {
			matrixValues[Matrix.MTRANS_X] = centerTransX;
		}
		if (getScaledHeight() < viewRect.height()) {
			matrixValues[Matrix.MTRANS_Y] = centerTransY;
		}
		matrix.setValues(matrixValues);
	}

	protected float getScaledHeight() {
		return imageRect.height() * scale;
	}

	protected float getScaledWidth() {
		return imageRect.width() * scale;
	}

	/**
	 * Shifts the matrix by the per-axis correction from computeTranslation, keeping the image
	 * within its allowed translation range.
	 */
	protected void fixTrans() {
		matrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];
		String log = "fixTrans transX : " + transX + " , transY : " + transY;
		float fixTransX = computeTranslation(transX, viewRect.width(),
				getScaledWidth(), true);
		float fixTransY = computeTranslation(transY, viewRect.height(),
				getScaledHeight(), false);
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	/**
	 * Resets to scale 1 at the centre translation and notifies the listener; the centre and bounds
	 * come from imageRect as it is at this call.
	 */
	public void setViewRect(RectF rect) {
		viewRect.set(rect);
		matrix.reset();
		scale = 1.0f;
		calculateCenterParams();
		matrix.postScale(scale, scale);
		matrix.postTranslate(centerTransX, centerTransY);
		this.clampTranslation();
		if (listener != null) {
			listener.onTransformChanged(matrix);
		}
	}

	protected void calculateCenterParams() {
		// With view width 1000, image width 1000 and scale 2: normalTransX is 0, maxTransX is 1000
		// - 2000 = -1000, minTransX is 0 and centerTransX is (1000 - 2000) / 2 = -500, so the
		// image slides between -1000 and 0.
		float normalTransX = (viewRect.width() - imageRect.width()) / 2.0f;
		float scaleTransX = (viewRect.width() - imageRect.width() * scale) / 2.0f;
		float maxTransX = viewRect.width() - imageRect.width() * scale
				- normalTransX * scale;
		float normalTransY = (viewRect.height() - imageRect.height()) / 2.0f;
		float scaleTransY = (viewRect.height() - imageRect.height() * scale) / 2.0f;
		float maxTransY = viewRect.height() - imageRect.height() * scale
				- normalTransY * scale;
		centerTransX = scaleTransX - maxTransX;
		centerTransY = scaleTransY - maxTransY;
		centerTransX = -centerTransX;
		centerTransY = -centerTransY;
		minTransX = -normalTransX * scale;
		minTransY = -normalTransY * scale;
		this.maxTransX = maxTransX;
		this.maxTransY = maxTransY;
		String log = "calculateSomeParams centerTransX : " + centerTransX
				+ " , centerTransY : " + centerTransY
				+ " minTransX " + this.minTransX
				+ " , minTransY : " + minTransY
				+ " , maxTransX : " + this.maxTransX
				+ " , maxTransY : " + this.maxTransY;
	}

	/**
	 * Events are refused until enabled is set. Both detectors see every event first; the drag
	 * switch runs only outside a zoom or zoom animation, and the listener gets the matrix after
	 * every accepted event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		PointF currentTouch = new PointF(event.getX(), event.getY());
		if (state == GestureState.NONE || state == GestureState.DRAG
				|| state == GestureState.FLING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouch.set(currentTouch);
				// A new touch stops any fling so the finger takes over.
				if (flinger != null) {
					flinger.cancel();
				}
				state = GestureState.DRAG;
				break;
			case MotionEvent.ACTION_UP:
				state = GestureState.NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				// Each move pans by the distance from the previous event; lastTouch is updated
				// even outside DRAG so a later drag starts from the latest point.
				if (state == GestureState.DRAG) {
					float transX = currentTouch.x - lastTouch.x;
					float transY = currentTouch.y - lastTouch.y;
					matrix.postTranslate(transX, transY);
					fixTrans();
				}
				lastTouch.set(currentTouch);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP:
				state = GestureState.NONE;
				break;
			}
		}
		if (listener != null) {
			listener.onTransformChanged(matrix);
		}
		return true;
	}

	protected void scaleAround(double deltaScale, float scaleX, float scaleY,
			boolean limitAnimationBounds) {
		float min = this.minScale;
		float max = this.maxScale;
		if (limitAnimationBounds) {
			min = this.minAnimScale;
			max = this.maxAnimScale;
		}
		float prevScale = scale;
		// A clamped scale is turned back into a ratio so the matrix grows by exactly that much: at
		// 3.5 a factor of 1.2 gives 4.2, cut to 3.75, so the matrix scales by 3.75 / 3.5. Bounds
		// are then recomputed.
		scale *= deltaScale;
		if (scale > max) {
			scale = max;
			deltaScale = (double) (scale / prevScale);
		} else if (scale < min) {
			scale = min;
			deltaScale = (double) (scale / prevScale);
		}
		matrix.postScale((float) deltaScale, (float) deltaScale, scaleX, scaleY);
		calculateCenterParams();
	}

	protected float computeTranslation(float trans, float viewSize,
			float imageSize, boolean imageLeftBounds) {
		float min, max;
		// Returns the shift, not the new value: with the range -1000 to 0, a translation of 50
		// returns -50 and -1200 returns 200. An image no larger than the view has only the centre
		// translation allowed.
		if (imageSize <= viewSize) {
			min = max = imageLeftBounds ? centerTransX : centerTransY;
		} else {
			if (imageLeftBounds) {
				min = minTransX;
				max = maxTransX;
			} else {
				min = minTransY;
				max = maxTransY;
			}
		}
		if (trans < max) {
			return -trans + max;
		} else if (trans > min) {
			return -trans + min;
		} else {
			return 0;
		}
	}

	/**
	 * Maps an image-space point to the screen using only the current scale and the matrix
	 * translation, i.e. x * scale + transX.
	 */
	private PointF mapToImagePoint(float screenX, float screenY) {
		matrix.getValues(matrixValues);
		float imageW = imageRect.width();
		float imageH = imageRect.height();
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];
		float x = getScaledWidth() * (screenX / imageW) + transX;
		float y = getScaledHeight() * (screenY / imageH) + transY;
		return new PointF(x, y);
	}

	private class AnimatedZoomRunnable implements Runnable {

		private long startTime;

		private float startScale;

		private float endScale;

		private float focusX;

		private float focusY;

		private PointF startTranslate;

		private PointF endTranslate;

		private boolean keepInBounds;

		private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

		AnimatedZoomRunnable(float scale, float x, float y, boolean keepInBounds) {
			state = GestureState.ANIMATE_ZOOM;
			startTime = System.currentTimeMillis();
			startScale = DefaultZoomableController.this.scale;
			endScale = scale;
			this.keepInBounds = keepInBounds;
			matrix.getValues(matrixValues);
			float imageW = imageRect.width();
			float imageH = imageRect.height();
			float transX = matrixValues[Matrix.MTRANS_X];
			float transY = matrixValues[Matrix.MTRANS_Y];
			// Undoing translation and scale gives the focus in image space, so startTranslate maps
			// back to the tapped screen point while endTranslate is the view centre.
			float focusX = (x - transX) * imageW / getScaledWidth();
			float focusY = (y - transY) * imageH / getScaledHeight();
			PointF imagePoint = new PointF(focusX, focusY);
			this.focusX = imagePoint.x;
			this.focusY = imagePoint.y;
			startTranslate = mapToImagePoint(this.focusX, this.focusY);
			endTranslate = new PointF(viewRect.width() / 2,
					viewRect.height() / 2);
		}

		@Override
		public void run() {
			// Over 500 ms each frame interpolates the scale and the focus's screen position,
			// scales, then translates so the focus sits at that position before bounds are
			// enforced.
			float t = System.currentTimeMillis() - startTime;
			float zoomTime = 500f;
			float percent = Math.min(1f, t / zoomTime);
			float rate = interpolator.getInterpolation(percent);

			double newScale = (startScale + rate * (endScale - startScale));
			double deltaScale = newScale / scale;
			scaleAround(deltaScale, focusX, focusY, keepInBounds);

			float newTransX = startTranslate.x
					+ rate * (endTranslate.x - startTranslate.x);
			float newTransY = startTranslate.y
					+ rate * (endTranslate.y - startTranslate.y);
			PointF targetPoint = mapToImagePoint(focusX, focusY);
			matrix.postTranslate(newTransX - targetPoint.x, newTransY
					- targetPoint.y);
			fixTrans();
			clampTranslation();
			if (listener != null) {
				listener.onTransformChanged(matrix);
			}
			// Reposts until the rate reaches 1, then returns the state to NONE so taps and drags
			// are accepted again.
			if (rate < 1) {
				if (listener != null) {
					listener.postRunnable(this);
				}
			} else {
				state = GestureState.NONE;
			}
		}
	}
}
