/*
 * An ImageView whose image and optional background are wrapped as RoundedDrawable so they take a
 * shape set by an integer direction. Each image setter wraps its input, then applyBubble pushes
 * the current direction and scale type into the wrapper, or into every layer of a LayerDrawable.
 * The caller's scale type is kept in a field, while the ImageView itself is told FIT_XY for all
 * centre and fit types, so the wrapper does the real scaling. XML attributes can set the direction
 * and a background drawable at construction.
 */
package com.velderex.beauteous.views;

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
import com.velderex.beauteous.navigation.ResourceIdTables;
import common.core.app.log.Logger;

public class BubbleImageView extends ImageView {

    /** picture Drawable **/
    Drawable bubbleDrawable;
    /** bubble background Drawable */
    Drawable bubbleBackground;
    /** picture resource id **/
    int imageResId;
    /** picture direction */
    int direction = 0;
    /** scale type */
    ScaleType scaleType;

    /**
     * Delegates to the two-argument constructor with null attributes, which reads the styled
     * attributes from the theme alone.
     */
    public BubbleImageView(Context context) {
        this(context, null);
    }

    public void setBubbleBackground(int direction, Drawable bubble) {
        // Compared by identity against the raw drawable last passed in; the field keeps that
        // unwrapped drawable, not the wrapped one.
        if (bubble != this.bubbleBackground) {
            this.bubbleBackground = bubble;
            this.direction = direction;
            // The wrapped copy, shaped by applyBubble, becomes the view background; the image
            // drawable is not touched here.
            bubble = RoundedDrawable.fromDrawable(getContext(), bubble);

            // 边框
            if (bubble != null) {
                applyBubble(bubble);
            }
            // 设置角标作为背景
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(bubble);
            } else {
                setBackground(bubble);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        // Returns the stored field rather than the super value, which is FIT_XY for most types; it
        // is null until setScaleType is called.
        return scaleType;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Clearing the cached id lets a later setImageResource with the same id load again instead
        // of being skipped.
        imageResId = 0;
        bubbleDrawable = RoundedDrawable.fromBitmap(getContext(), bitmap);
        applyBubble(bubbleDrawable);
        super.setImageDrawable(bubbleDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        bubbleDrawable = RoundedDrawable.fromDrawable(getContext(), drawable);
        applyBubble(bubbleDrawable);
        super.setImageDrawable(bubbleDrawable);
    }

    @Override
    public void setImageResource(int id) {
        // Skipped when the id equals the cached one, so setting the same resource twice does no
        // work.
        if (imageResId != id) {
            imageResId = id;
            int resource = imageResId;
            Drawable d = null;
            Resources r =  getResources();

            if (r != null) {
                if (resource != 0) {
                    try {
                        // A missing resource or an out-of-memory error leaves d null, and the view
                        // then shows no image.
                        d = r.getDrawable(resource);
                    } catch (Exception e) {
                        Logger.log("Unable to find resource: ", resource);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }

                // Wrapped even when d is null; the null check in applyBubble covers that case.
                d = RoundedDrawable.fromDrawable(getContext(), d);
            }
            bubbleDrawable = d;

            applyBubble(bubbleDrawable);
            super.setImageDrawable(bubbleDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // The super call loads the URI, then setImageDrawable re-wraps the loaded drawable and
        // resets the cached id.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // All centre and fit types become FIT_XY on the ImageView; the requested type still
            // reaches the RoundedDrawable through applyBubble. MATRIX and any other type pass
            // through unchanged.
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

            applyBubble(bubbleDrawable);
            invalidate();
        }
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                ResourceIdTables.IDS_GROUP_A);
        // The integer at index 1 is the direction; the background drawable is read only when that
        // value is present, and is passed the same direction.
        if (ta.hasValue(1)) {
            int direction = ta.getInt(1, 0);
            setDirection(direction);

            if (ta.hasValue(ResourceIdTables.INDEX_NONE)) {
                try {
                    Drawable drawable = ta
                            .getDrawable(ResourceIdTables.INDEX_NONE);
                    setBubbleBackground(direction, drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }

        // Recycling returns the TypedArray to the framework; it must not be read after this.
        ta.recycle();
    }

    /**
     * Reapplies the shape to the image drawable only; the background keeps the direction it had
     * when setBubbleBackground ran.
     */
    public void setDirection(int direction) {
        if (direction != this.direction) {
            this.direction = direction;
            applyBubble(bubbleDrawable);
            postInvalidate();
        }
    }

    /**
     * Recurses into each layer of a LayerDrawable, so nested RoundedDrawables all get the
     * direction; any other drawable type is left unchanged.
     */
    protected void applyBubble(Drawable layer) {
        if (layer == null) {
            return;
        }

        if (layer instanceof RoundedDrawable) {
            ((RoundedDrawable) layer).setShapeType(direction);
            ((RoundedDrawable) layer).setScaleType(scaleType);
        } else if (layer instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) layer;
            int count = ld.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                applyBubble(ld.getDrawable(i));
            }
        }
    }

}
