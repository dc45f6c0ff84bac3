/*
 * An image view that wraps each foreground image it receives in a RoundedDrawable. It applies one
 * shared style to it: scale type, corner radius, border width, border colour and overlay. Each
 * image setter converts its input, and refreshDrawable or refreshBackground then pushes the
 * current style onto the held drawables, recursing into layer drawables. The view reports the
 * scale type that was requested but gives its parent FIT_XY for the centred and fit types, so the
 * rounded drawable does the scaling.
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
import android.widget.ImageView;

import com.velderex.beauteous.R;

@SuppressWarnings("deprecation")
public class RoundedLocalSelectPicImageView extends LocalSelectPicImageView {
	
	/**
	 * Default corner radius. setCornerRadiusFromRes replaces it with a dimension in pixels.
	 */
	private float cornerRadius = 10;
	private float borderWidth = 0;
	
	/**
	 * Resource id of the current image, or 0 when the image came from another source.
	 * setImageResource compares against it to skip reloading the same id.
	 */
	private int resId;
	
	private ScaleType scaleType;
	
	private Drawable currentDrawable;
	private Drawable backgroundDrawable;
	
	private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
	
	private boolean borderOverlay = false;
	/**
	 * Gates refreshBackground: while this is false, the background is neither rewrapped nor
	 * styled.
	 */
	private boolean drawableReady = false;
	
	public RoundedLocalSelectPicImageView(Context context) {
		super(context);
	}


	public RoundedLocalSelectPicImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Default scale type for views built from attributes.
		setScaleType(ScaleType.CENTER_CROP);
		
		refreshDrawable();
		refreshBackground(true);
	}
	
	
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Redraws after a state change, because the border colour is a ColorStateList that may
		// vary by state.
		invalidate();
	}

	@Override
	public ScaleType getScaleType() {
		// Returns the requested type, which can differ from the FIT_XY that the parent holds.
		return scaleType;
	}
	
	@Override
	public void setScaleType(ScaleType scaleType) {
		assert scaleType != null;
		
		// Setting the same type again does nothing.
		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;
			
			// For these seven types the parent draws with FIT_XY and fills the bounds, while
			// applyStyle gives the RoundedDrawable the real type. MATRIX, the only other type,
			// passes through unchanged.
			switch (scaleType) {
			case CENTER:
			case CENTER_CROP:
			case CENTER_INSIDE:
			case FIT_CENTER:
			case FIT_START:
			case FIT_END:
			case FIT_XY:
				super.setScaleType(ScaleType.FIT_XY);
				break;
			default:
				super.setScaleType(scaleType);
				break;
			}
			
			refreshDrawable();
			refreshBackground(false);
			invalidate();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Clearing resId lets a later setImageResource with the previous id load again.
		resId = 0;
		
		currentDrawable = RoundedDrawable.fromDrawable(drawable);
		
		refreshDrawable();
		// The parent draws the wrapped, styled drawable.
		super.setImageDrawable(currentDrawable);
	}

	
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		resId = 0;
		currentDrawable = RoundedDrawable.fromBitmap(bm);
		refreshDrawable();
		super.setImageDrawable(currentDrawable);
	}

	@Override
	public final void setBitmapWithTransition(Bitmap bm, boolean skipAni) {
		resId = 0;
		currentDrawable = RoundedDrawable.fromBitmap(bm);
		refreshDrawable();
		// A null bitmap or skipAni sets the image at once. Otherwise the image fades in from a
		// transparent layer over 250 ms.
		if (skipAni || currentDrawable == null) {
			super.setImageDrawable(currentDrawable);
		} else {
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(0), currentDrawable });
			super.setImageDrawable(td);
			td.startTransition(250);
		}
	}
	
	@Override
	public void setImageResource(int resId) {
		// If the id matches the current one, nothing is reloaded.
		if (this.resId != resId) {
			this.resId = resId;
			currentDrawable = createResourceDrawable();
			refreshDrawable();
			super.setImageDrawable(currentDrawable);
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		// The parent decodes the URI, and the resulting drawable then goes through
		// setImageDrawable to be wrapped and styled.
		super.setImageURI(uri);
		setImageDrawable(getDrawable());
	}

	private Drawable createResourceDrawable() {
		Drawable drawable = null;

		Resources rsrc = getResources();
		if (rsrc == null) {
			return null;
		}

		// If the lookup fails, resId is reset to 0 and drawable stays null, and that null is then
		// passed to fromDrawable.
		if (this.resId != 0) {
			try {
				drawable = rsrc.getDrawable(this.resId);
			} catch (Exception e) {
				// no stack trace for Exception
				resId = 0;
			}
		}

		drawable = RoundedDrawable.fromDrawable(drawable);

		return drawable;
	}
	
	
	private void refreshDrawable() {
		applyStyle(currentDrawable);
	}
	
	/**
	 * When renew is true the background is wrapped again; when false the existing one is only
	 * restyled.
	 */
	private void refreshBackground(boolean renew) {
		if (drawableReady) {
			if (renew) {
				backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
			}
			applyStyle(backgroundDrawable);
		}
	}
	
	private void applyStyle(Drawable target) {
		if (target != null) {
			// Layer drawables are styled layer by layer, recursively. Other drawable types are
			// left unchanged.
			if (target instanceof RoundedDrawable) {
				((RoundedDrawable) target)
						.setScaleType(scaleType)
						.setCornerRadius(cornerRadius)
						.setBorderWidth(borderWidth)
						.setBorderColor(borderColor)
						.setBorderOverlay(borderOverlay);
			} else if (target instanceof LayerDrawable) {
				LayerDrawable ld = (LayerDrawable) target;
				for (int i = 0, layers = ld.getNumberOfLayers(); i < layers; i++) {
					applyStyle(ld.getDrawable(i));
				}
			}
		}
	}
	
	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable drawable) {
		this.backgroundDrawable = drawable;
		refreshBackground(true);
		// The parent gets the background as it is held after refreshBackground, which is the
		// rewrapped drawable when wrapping ran.
		super.setBackgroundDrawable(this.backgroundDrawable);
	}

	public final void setCornerRadiusFromRes() {
		// Restyles only when the resource value differs from the current radius.
		float corner = getResources().getDimension(R.dimen.privicy_item_corner);
		if (cornerRadius != corner) {
			cornerRadius = corner;
		
			refreshDrawable();
			refreshBackground(false);
		}
		
	}
	
	

}
