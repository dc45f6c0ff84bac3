/*
 * Zoomable image view. A GestureTransformer gets first claim on touch events, and its matrix is
 * applied to the canvas before the drawee draws. Setting a new controller disables the
 * transformer. The static enableTransformer refreshes the image and view bounds before enabling
 * it, so gestures use the current image size. Bounds are also refreshed after every layout.
 */
package com.velderex.beauteous.view.fresco;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.d.v;
import com.velderex.beauteous.R;

public class MDLTouchDraweeView extends MDLDraweeView {

	private final RectF hierarchyBounds = new RectF();
	private final RectF viewBounds = new RectF();

	GestureTransformer transformer;

	TransformListener transformListener = new TouchTransformListener(this);

	/**
	 * The same instance is detached from the old controller and attached to the new one on each
	 * change, so load events arrive only from the current controller.
	 */
	private final com.facebook.drawee.c.h controllerListener = new TouchControllerListener(this);

	// refreshes the bounds and enables the transformer if it is not enabled yet
	static void enableTransformer(MDLTouchDraweeView view) {
		// Repeated calls while the transformer is enabled do nothing and leave its bounds
		// untouched.
		if (!view.transformer.isEnabled()) {
			view.updateBounds();
			view.transformer.setEnabled(true);
		}
	}

	static void disableTransformer(MDLTouchDraweeView view) {
		view.transformer.setEnabled(false);
	}

	public MDLTouchDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initTransformer();
	}

	public MDLTouchDraweeView(Context context) {
		super(context);

		initTransformer();
	}

	@Override
	protected final void initHierarchy() {
		super.initHierarchy();

		a()
				.c(
						new com.facebook.drawee.d.c_2(
								getResources().getDrawable(
										R.drawable.loading_spinner),
								1000), v.f);
		a().b(
				getResources().getDrawable(
						R.drawable.image_load_failed),
				v.f);
		a().a(v.c);
	}

	private void initTransformer() {
		transformer = new DefaultGestureTransformer(this.getContext());
		transformer.setListener(transformListener);
	}

	@Override
	public final void showPlaceholder() {
		this.setPlaceholder(R.drawable.image_load_failed, v.f);
	}

	/**
	 * Detaching first makes the current controller drop the listener. Gestures then stay off until
	 * enableTransformer turns them back on for the new image.
	 */
	@Override
	public final void a(com.facebook.drawee.g.a_2 controller) {
		//unlisten old events
		this.setControllerWithListener(null);

		//disable transform gestures
		transformer.setEnabled(false);

		//set the new controller
		this.setControllerWithListener(controller);
	}

	private void setControllerWithListener(com.facebook.drawee.g.a_2 controller) {
		// Remove listener from old controller (if any) and add our listener to the new one.
		final com.facebook.drawee.g.a_2 currentController = b();
		if (currentController instanceof com.facebook.drawee.c.a_2) {
			((com.facebook.drawee.c.a_2) currentController)
					.b(controllerListener);
		}
		if (controller instanceof com.facebook.drawee.c.a_2) {
			((com.facebook.drawee.c.a_2) controller)
					.a(controllerListener);
		}
		super.a(controller);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restoreToCount confine the gesture matrix to this view's drawing, undoing
		// concat and anything the inherited draw left saved.
		final int restore = canvas.save();
		canvas.concat(transformer.getTransform());
		super.onDraw(canvas);
		canvas.restoreToCount(restore);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the transformer consumes an event, the view's own touch and click handling is
		// skipped.
		if (transformer.onTouchEvent(event)) {
			return true;
		}

		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs after super.onLayout so getWidth and getHeight already hold the new size.
		super.onLayout(changed, l, t, r, b);
		this.updateBounds();
	}

	/**
	 * Updates the transformer's image bounds and view bounds.
	 */
	final void updateBounds() {
		a().a(hierarchyBounds);
		viewBounds.set(0, 0, getWidth(), getHeight()); // = <0; 0; width;height>

		transformer.setImageBounds(hierarchyBounds);
		transformer.setViewBounds(viewBounds);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Parents that ask this before intercepting a horizontal drag get the transformer's answer
		// instead of View's default.
		return transformer.canScrollHorizontally(direction);
	}
}
