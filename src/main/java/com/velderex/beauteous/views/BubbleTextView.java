/*
 * A TextView whose background can be wrapped as a RoundedDrawable shaped by an integer direction.
 * setBubbleBackground wraps the drawable, applyBubble sets the direction and always FIT_XY scaling
 * on it or on every layer of a LayerDrawable, and the result becomes the background. The
 * constructor applies a background and direction from XML attributes when present.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;
import com.velderex.beauteous.navigation.ResourceIdTables;

public class BubbleTextView extends TextView {

    /** bubble background Drawable **/
    Drawable bubbleBackground;

    int direction = 0;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    /**
     * Compared by identity with the last raw drawable, so passing the same one again does nothing,
     * even with a different direction.
     */
    public void setBubbleBackground(int direction, Drawable bubble) {
        if (bubble != this.bubbleBackground) {
            this.bubbleBackground = bubble;
            this.direction = direction;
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

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                ResourceIdTables.IDS_GROUP_B);

        // The direction at index 1 is read only when the drawable attribute exists; otherwise the
        // default of 0 stays.
        if (ta.hasValue(ResourceIdTables.INDEX_NONE)) {
            try {
                Drawable drawable = ta.getDrawable(ResourceIdTables.INDEX_NONE);
                setBubbleBackground(ta.getInt(1, 0), drawable);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        ta.recycle();
    }

    protected void applyBubble(Drawable layer) {
        if (layer == null) {
            return;
        }

        // The scale type is fixed at FIT_XY, so the bubble always stretches to the text view's
        // bounds.
        if (layer instanceof RoundedDrawable) {
            ((RoundedDrawable) layer).setShapeType(direction);
            ((RoundedDrawable) layer).setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (layer instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) layer;
            int count = ld.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                applyBubble(ld.getDrawable(i));
            }
        }
    }

}
