/*
 * Shows a network-loaded image, through Volley's NetworkImageView, with rounded corners, a border
 * or an oval shape. The image setters wrap their input with RoundedDrawable and then run
 * updateDrawable, which pushes the current scale type, corner radius, border and oval flag into
 * the wrapper, or into each layer of a LayerDrawable. The platform ImageView is given FIT_XY for
 * the standard scale types, while the real type is kept here and handed to the drawable. A change
 * to any rounded attribute needs updateDrawable and then invalidate afterwards, as the setters
 * below do.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class RoundedImageView extends NetworkImageView {

	// ScaleType
	private ScaleType scaleType;

	// display drawables
	private Drawable displayDrawable;
	private Drawable backgroundDrawable;

	// Rounded attributes
	private float cornerRadius = 10f;
	private float borderWidth = 0f;
	/**
	 * A colour state list rather than a single colour, so the whole list is handed to
	 * RoundedDrawable along with the other attributes.
	 */
	private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);

	// status variables
	private int resourceId;
	private boolean oval = false;
	/**
	 * While false, updateBackground neither rewraps nor restyles backgroundDrawable.
	 */
	private boolean mutateBackground = false;

	/**
	 * Forces CENTER_CROP as the starting type; the field starts null, so the setter's change check
	 * passes and the superclass gets FIT_XY before the two styling passes run.
	 */
	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setScaleType(ScaleType.CENTER_CROP);
		updateDrawable();
		updateBackground(true);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Repaints on every state change so state-dependent values, such as the border colour
		// list, are drawn again.
		invalidate();
	}

	@Override
	public ScaleType getScaleType() {
		// Returns the logical type kept here, not the FIT_XY given to the superclass.
		return scaleType;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		assert scaleType != null;
		// An unchanged type skips restyling and redrawing; during construction the field is still
		// null, so the first call always passes.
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
					// The view stretches the drawable over its full bounds; the real type reaches
					// RoundedDrawable through applyRoundedCorners.
					super.setScaleType(ScaleType.FIT_XY);
					break;
				default:
					// Only MATRIX is left for this branch, and it is passed straight through.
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
		// Clearing the id lets a later setImageResource with the previous id load again instead of
		// being skipped.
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

	/**
	 * Variant of setImageBitmap that fades in images not taken from a cache: a TransitionDrawable
	 * runs from a fully transparent layer to the rounded image over 250 ms. Cached images, and a
	 * null wrapper, are set directly with no fade.
	 */
	public final void b(Bitmap bitmap, boolean isFromCache) {
		resourceId = 0;
		displayDrawable = RoundedDrawable.fromBitmap(bitmap);
		updateDrawable();
		
		if (!isFromCache && displayDrawable != null) {
			Drawable old = new ColorDrawable(0x00000000) ;                           
			TransitionDrawable backgroundTransition = new TransitionDrawable(new Drawable[] { old , displayDrawable });     
			super.setImageDrawable(backgroundTransition);
			backgroundTransition.startTransition(250);
		} else {
			super.setImageDrawable(displayDrawable);
		}
	}
	
	@Override
	public void setImageResource(int resourceId) {
		// A repeated id does nothing; the other setters reset the id to 0, so this check only
		// blocks back-to-back calls with the same resource.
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
		// The superclass decodes the URI; setting its drawable again through setImageDrawable
		// wraps it for rounding.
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
					// A failed lookup leaves d null and clears the id, so a retry with the same id
					// is not skipped.
					resourceId = 0;
				}
			}
			d = RoundedDrawable.fromDrawable(d);
		}
		// Null when getResources returns null, since wrapping is skipped then.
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
		// Drawables that are neither RoundedDrawable nor LayerDrawable are left untouched;
		// LayerDrawable layers are visited recursively with the same settings.
		if (d != null)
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

	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable drawable) {
		// Stored first so updateBackground can wrap it before the superclass receives it.
		backgroundDrawable = drawable;
		updateBackground(true);
		super.setBackgroundDrawable(backgroundDrawable);
	}

	/** Shows the picture as an oval when rounded. */
	public void setRounded(boolean rounded) {
		setOval(rounded);
	}

	public void setOval(boolean oval) {
		// Unlike setCornerRadiusResource, this restyles only the displayed image, not the
		// background.
		this.oval = oval;
		updateDrawable();
		invalidate();
	}

	/** The picture shown until the loaded one arrives. */
	public void setDefaultImage(int resourceId) {
		setDefaultImageResId(resourceId);
	}

	public void loadImage(String url, ImageLoader imageLoader) {
		setImageUrl(url, imageLoader);
	}

	public void setCornerRadiusResource(int dimenRes) {
		// getDimension returns pixels for the current display, as a float.
		cornerRadius = getResources().getDimension(dimenRes);
		updateDrawable();
		updateBackground(false);
		invalidate();
	}

	/** The size the picture is shown at: the view keeps at least that size. */
	public void setImageSize(int width, int height) {
		setMinimumWidth(width);
		setMinimumHeight(height);
	}
}
