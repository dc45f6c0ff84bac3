/*
 * Image view that wraps each image it is given in a BubbleDrawable and pushes the view's bubble
 * side and requested scale type into it, including into every layer of a LayerDrawable. The side
 * comes from XML, and so does a bubble background, which is read only when the side attribute is
 * present. The requested scale type is kept in scaleType and handed to the drawable. ImageView
 * itself is told FIT_XY for the fitting and centring types, so the bubble drawable does the
 * placing. displayDrawable holds the last wrapped image, so a later scale type change can reach
 * it.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velderex.beauteous.styles.BubbleStyleable;

public class BubbleImageView extends ImageView {

    Drawable displayDrawable;
    int bubbleSide = 0;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    final String tag = "BubbleImageView";

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray must be recycled once read; the recycle below runs after both branches.
        TypedArray ta = context.obtainStyledAttributes(attrs, BubbleStyleable.IMAGE_VIEW_ATTRS);
        if (ta.hasValue(BubbleStyleable.IMAGE_BUBBLE_SIDE)) {
            int bubbleSide = ta.getInt(BubbleStyleable.IMAGE_BUBBLE_SIDE, 0);
            if (bubbleSide != this.bubbleSide) {
                this.bubbleSide = bubbleSide;
                // Re-applies the side to any image already set while the superclass constructor
                // ran.
                applyBubble(displayDrawable);
                postInvalidate();
            }
            if (ta.hasValue(BubbleStyleable.BUBBLE_BACKGROUND)) {
                try {
                    Drawable d = ta.getDrawable(BubbleStyleable.BUBBLE_BACKGROUND);
                    // The background is wrapped and given the side before it is set. If reading or
                    // wrapping throws or runs out of memory, the error is printed and the view
                    // keeps its previous background.
                    if (d != backgroundDrawable) {
                        backgroundDrawable = d;
                        this.bubbleSide = bubbleSide;
                        d = BubbleDrawable.fromDrawable(getContext(), d);
                        if (d != null) applyBubble(d);
                        if (Build.VERSION.SDK_INT >= 16)
                            setBackground(d);
                        else
                            setBackgroundDrawable(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
        ta.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Resetting imageResId lets a later setImageResource with the previously used id load
        // again instead of being skipped.
        imageResId = 0;
        displayDrawable = BubbleDrawable.fromDrawable(getContext(), drawable);
        applyBubble(displayDrawable);
        super.setImageDrawable(displayDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        imageResId = 0;
        displayDrawable = BubbleDrawable.fromBitmap(getContext(), bm);
        applyBubble(displayDrawable);
        super.setImageDrawable(displayDrawable);
    }

    int imageResId;

    @Override
    public void setImageResource(int resId) {
        // An id equal to the current one is ignored, so repeated calls do not reload or rewrap.
        if (imageResId != resId) {
            imageResId = resId;
            displayDrawable = loadResourceDrawable(imageResId);
            applyBubble(displayDrawable);
            super.setImageDrawable(displayDrawable);
        }
    }

    private Drawable loadResourceDrawable(int resId) {
        Drawable d = null;
        Resources r = getResources();
        if (r != null) {
            try {
                // An id of 0 gives no drawable; a failed lookup is swallowed and leaves d null
                // before wrapping.
                d = resId != 0 ? r.getDrawable(resId) : null;
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            d = BubbleDrawable.fromDrawable(getContext(), d);
        }
        return d;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        Drawable drawable = getDrawable();
        // The image loaded by the superclass is read back and routed through setImageDrawable, so
        // it is wrapped and styled like any other image.
        setImageDrawable(drawable);
    }

    Drawable backgroundDrawable;

    ScaleType scaleType;

    @Override
    public ScaleType getScaleType() {
        // Returns the type last requested, not the one ImageView uses; it is null until
        // setScaleType runs.
        return scaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        assert scaleType != null;
        // Example: CENTER_CROP is stored and given to the bubble drawable, ImageView draws with
        // FIT_XY, and getScaleType returns CENTER_CROP. MATRIX passes through unchanged.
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
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }
            applyBubble(displayDrawable);
            invalidate();
        }
    }

    private void applyBubble(Drawable d) {
        if (d != null) {
            // Drawables that are neither bubble nor layer drawables are left untouched. Layers are
            // walked recursively, so nested layer lists are reached too.
            if (d instanceof BubbleDrawable) {
                ((BubbleDrawable) d).setBubbleSide(bubbleSide);
                ((BubbleDrawable) d).setBubbleScaleType(scaleType);
            } else if (d instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) d;
                int len = ld.getNumberOfLayers();
                for (int i = 0; i < len; i++) {
                    applyBubble(ld.getDrawable(i));
                }
            }
        }
    }

}
