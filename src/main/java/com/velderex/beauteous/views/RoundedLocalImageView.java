/*
 * Displays images with rounded corners, an optional border and an optional oval shape on top of
 * ImageView. Every image set as a bitmap, drawable, resource or URI is passed through
 * RoundedBitmapDrawable, stored in drawable, and then styled by applyRounding from the view's
 * fields. Setters that change a style field (setOval, applyBorder, setScaleType) restyle the
 * current image, then call refreshDrawable for the background, then invalidate. Background
 * restyling runs only while ready is true.
 */
package com.velderex.beauteous.views;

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
import shared.util.text.format.StringBuilders;

/**
 * This is a {@link ImageView} that can display rounded local images.
 */
public class RoundedLocalImageView extends ImageView {

    /**
     * Passed to setCornerRadius on every styled drawable; nothing here changes it, so each one
     * gets 10.
     */
    private float cornerRadius = 10;

    /**
     * Starts at 0 (no border); applyBorder raises it to 2.
     */
    private float borderWidth = 0;
    private ColorStateList borderColor =
            ColorStateList.valueOf(Color.BLACK);

    private boolean oval = false;

    // The resource id of the image currently shown, 0 if none
    private int resourceId;

    private Drawable backgroundDrawable;
    /**
     * The styled image last handed to super.setImageDrawable; setters restyle this reference
     * rather than re-reading getDrawable().
     */
    private Drawable drawable;

    /**
     * The scale type callers asked for, null until setScaleType runs; the superclass may hold
     * FIT_XY instead, so getScaleType reports this value.
     */
    private ScaleType scaleType;

    /**
     * While false, refreshDrawable returns at once and backgroundDrawable is left as given.
     */
    private boolean ready = false;

    public RoundedLocalImageView(Context context) {
        super(context);
    }

    public RoundedLocalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run only after super returns, so an image the superclass set through
        // the overridden setters was styled with zero values; this restyles it with the
        // initialized radius and flags.
        applyRounding(this.drawable);
        refreshDrawable(true);
    }
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType != null ? scaleType : super.getScaleType();
    }

    // the register screen's head picture: round, bordered, cropped to fill
    public void applyRoundShape() {
        setOval(true);
    }

    public void applyBorder() {
        borderWidth = 2;
        applyRounding(this.drawable);
        refreshDrawable(false);
        invalidate();
    }

    public void applyScaleType() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Hides this placeholder once the real picture shows. */
    public void hideIcon() {
        setVisibility(GONE);
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        applyRounding(this.drawable);
        refreshDrawable(false);
        invalidate();
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // Stored before refreshDrawable so a refetch works on the new background; the possibly
        // replaced field is what super receives.
        this.backgroundDrawable = background;
        refreshDrawable(true);
        super.setBackgroundDrawable(this.backgroundDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the id means a later setImageResource with the previous id is not skipped by
        // its equality check.
        this.resourceId = 0;

        this.drawable = RoundedBitmapDrawable.fromBitmap(bm);
        applyRounding(this.drawable);
        super.setImageDrawable(this.drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.resourceId = 0;

        this.drawable = RoundedBitmapDrawable.fromDrawable(drawable);
        applyRounding(this.drawable);
        super.setImageDrawable(this.drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Don't waste time
        if (this.resourceId != resId) {
            this.resourceId = resId;
            Resources resources = getResources();
            Drawable drawable = null;

            if (resources != null) {
                if (this.resourceId != 0) {
                    try {
                        drawable = resources.getDrawable(this.resourceId);
                    } catch (Exception e) {
                        StringBuilders.newBuilder("Unable to find resource: ").append(this.resourceId).toString();
                        // Don't try again.
                        this.resourceId = 0;
                    }
                }
                // Also reached with null when the id is 0 or the lookup threw, so fromDrawable
                // receives null in those cases.
                drawable = RoundedBitmapDrawable.fromDrawable(drawable);
            }

            // If getResources() returned null, this is null and the image is cleared.
            this.drawable = drawable;
            applyRounding(this.drawable);

            super.setImageDrawable(this.drawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // super loads the URI; feeding getDrawable() back through setImageDrawable wraps and
        // styles it and clears resourceId.
        setImageDrawable(getDrawable());
    }

    @Override
    public void setScaleType(ScaleType scaleType) {

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // Every type listed becomes FIT_XY in the superclass, and the requested type goes to
            // the rounded drawable in applyRounding instead; for example CENTER_CROP leaves super
            // at FIT_XY while getScaleType returns CENTER_CROP. Only MATRIX reaches the default
            // branch.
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
            this.applyRounding(this.drawable);
            refreshDrawable(false);
            invalidate();
        }
    }

    private void applyRounding(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        // Only RoundedBitmapDrawable instances are styled; other drawable types are left
        // unchanged.
        if (drawable instanceof RoundedBitmapDrawable) {

            final RoundedBitmapDrawable roundedDrawable = (RoundedBitmapDrawable) drawable;
            // Apply scale type
            roundedDrawable.setScaleType(this.scaleType);

            // Apply corner radius
            roundedDrawable.setCornerRadius(cornerRadius);

            // Apply border
            roundedDrawable.setBorderWidth(borderWidth);
            roundedDrawable.setBorderColor(borderColor);

            // Apply shape
            roundedDrawable.setOval(oval);
        } else if (drawable instanceof LayerDrawable) {
            // apply the rounding to every layer
            final LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // The recursion styles layers at any depth, including a LayerDrawable nested inside
            // another.
            final int layers = layerDrawable.getNumberOfLayers();
            for (int layerIndex = 0; layerIndex < layers; layerIndex++) {
                applyRounding(layerDrawable.getDrawable(layerIndex));
            }
        }
    }

    private void refreshDrawable(boolean reFetch) {
        // Only touch the background once this view is ready
        if (!ready) {
            return;
        }

        // With true, the stored background is passed through fromDrawable again; with false, the
        // existing one is only restyled.
        if (reFetch) {
            final Drawable outputBackground = this.backgroundDrawable;
            this.backgroundDrawable = RoundedBitmapDrawable.fromDrawable(outputBackground);
        }
        applyRounding(this.backgroundDrawable);
    }

}
