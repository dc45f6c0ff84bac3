/*
 * Rounds, borders or ovals a local image inside a plain ImageView, with the same flow as the
 * Volley-based RoundedImageView. The image setters wrap the drawable through RoundedDrawable, and
 * applyRoundedCorners pushes scale type, radius, border and oval flag into it, or into each layer
 * of a LayerDrawable. The ImageView itself gets FIT_XY for the standard scale types, while the
 * real type is kept in a field. No starting scale type is set here, so the field stays null until
 * setScaleType runs.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedLocalImageView extends ImageView {

	// ScaleType
	private ScaleType scaleType;

	// display drawables
	private Drawable displayDrawable;
	private Drawable backgroundDrawable;

	// Rounded attributes
	private float cornerRadius = 10f;
	private float borderWidth = 0f;
	private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);

	// status variables
	private int resourceId;
	private boolean oval = false;
	private boolean mutateBackground = false;

	/**
	 * Runs no initial styling, unlike the attribute constructor.
	 */
	public RoundedLocalImageView(Context context) {
		super(context);
	}

	public RoundedLocalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// No scale type is forced here, so this first styling pass hands on a null scale type
		// unless setScaleType already ran.
		updateDrawable();
		updateBackground(true);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	/**
	 * Controls how the image should be resized or moved to match the size of
	 * the ImageView.
	 */
	@Override
	public ScaleType getScaleType() {
		return scaleType;
	}

	/**
	 * Controls how the image should be resized or moved to match the size of
	 * the ImageView.
	 */
	@Override
	public void setScaleType(ScaleType scaleType) {
		assert scaleType != null;
		// The first call always passes, since the field starts null.
		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;

			switch (scaleType) {
				case CENTER:
				case CENTER_CROP:
				case CENTER_INSIDE:
				case FIT_CENTER:
				case FIT_START:
				case FIT_END:
				case FIT_XY:
					// Stretch to full bounds; the real type reaches RoundedDrawable through
					// applyRoundedCorners.
					super.setScaleType(ScaleType.FIT_XY);
					break;
				default:
					super.setScaleType(scaleType);
					break;
			}

			updateDrawable();
			updateBackground(false);
			invalidate();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Reset so a later setImageResource with a previous id is not skipped.
		resourceId = 0;
		displayDrawable = RoundedDrawable.fromDrawable(drawable);
		updateDrawable();
		super.setImageDrawable(displayDrawable);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		resourceId = 0;
		displayDrawable = RoundedDrawable.fromBitmap(bitmap);
		updateDrawable();
		super.setImageDrawable(displayDrawable);
	}

	@Override
	public void setImageResource(int resourceId) {
		// Repeat calls with the same id are ignored until another setter resets the id.
		if (this.resourceId != resourceId) {
			this.resourceId = resourceId;
			displayDrawable = loadResourceDrawable();
			updateDrawable();
			super.setImageDrawable(displayDrawable);
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		// The superclass decodes the URI; passing its drawable through setImageDrawable wraps it
		// for rounding.
		setImageDrawable(getDrawable());
	}

	private Drawable loadResourceDrawable() {
		Drawable d = null;

		Resources r = getResources();
		if (r != null) {
			if (resourceId != 0) {
				try {
					d = r.getDrawable(resourceId);
				} catch (Exception e) {
					// On failure the id is cleared and d stays null before wrapping.
					resourceId = 0;
				}
			}
			d = RoundedDrawable.fromDrawable(d);
		}
		return d;
	}

	/**
	 * Update all of the drawable properties in display drawable.
	 */
	@SuppressWarnings("deprecation")
	private void updateDrawable() {
		applyRoundedCorners(displayDrawable);
	}

	/**
	 * Update all of the drawable properties in background drawable if needed
	 */
	@SuppressWarnings("deprecation")
	private void updateBackground(boolean copy) {
		if (mutateBackground) {
			if (copy) {
				backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
			}
			applyRoundedCorners(backgroundDrawable);
		}
	}

	@SuppressWarnings("deprecation")
	private void applyRoundedCorners(Drawable d) {
		// Only RoundedDrawable and LayerDrawable are styled; the layers of a LayerDrawable are
		// visited recursively.
		if (d != null) {

			if (d instanceof RoundedDrawable) {
				((RoundedDrawable) d).setScaleType(scaleType)
						.setCornerRadius(cornerRadius)
						.setBorderWidth(borderWidth)
						.setBorderColor(borderColor)
						.setOval(oval);
			} else if (d instanceof LayerDrawable) {
				LayerDrawable layers = (LayerDrawable) d;
				for (int i = 0, count = layers.getNumberOfLayers(); i < count; i++) {
					applyRoundedCorners(layers.getDrawable(i));
				}
			}
		}
	}

	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable drawable) {
		// Wrapped and styled before the superclass gets it, whenever mutateBackground allows.
		backgroundDrawable = drawable;
		updateBackground(true);
		super.setBackgroundDrawable(backgroundDrawable);
	}
	
	/**
	 * Draws the image as an oval.
	 */
	public final void enableOval() {
		// The flag is only ever set to true in this class, so the oval cannot be turned off here;
		// the background is restyled as well.
		oval = true;
		updateDrawable();
		updateBackground(false);
		invalidate();
	}

}
