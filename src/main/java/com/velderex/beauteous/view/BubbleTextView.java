/*
 * Text view that reads its bubble background from XML, wraps it in a BubbleDrawable, gives it the
 * bubble side with FIT_XY scaling, and sets it as the view background.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.styles.BubbleStyleable;

public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    final String tag = "BubbleTextView";

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, BubbleStyleable.TEXT_VIEW_ATTRS);
        if (ta.hasValue(BubbleStyleable.BUBBLE_BACKGROUND)) {
            try {
                Drawable d = ta.getDrawable(BubbleStyleable.BUBBLE_BACKGROUND);
                // The side is read only when a background is present; without TEXT_BUBBLE_SIDE it
                // is 0.
                int bubbleSide = ta.getInt(BubbleStyleable.TEXT_BUBBLE_SIDE, 0);
                // Any exception or out-of-memory error while wrapping or setting is printed and
                // swallowed, leaving the earlier background in place.
                if (d != backgroundDrawable) {
                    backgroundDrawable = d;
                    this.bubbleSide = bubbleSide;
                    d = BubbleDrawable.fromDrawable(getContext(), d);
                    // When wrapping returns null, styling is skipped and null is set, which clears
                    // the background.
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
        // Recycling is required after reading the attributes, and it runs whether or not a
        // background was present.
        ta.recycle();
    }

    Drawable backgroundDrawable;
    int bubbleSide = 0;

    private void applyBubble(Drawable d) {
        if (d != null) {
            // Each layer of a LayerDrawable is walked recursively; other drawable types are left
            // as they are.
            if (d instanceof BubbleDrawable) {
                ((BubbleDrawable) d).setBubbleSide(bubbleSide);
                ((BubbleDrawable) d).setBubbleScaleType(ImageView.ScaleType.FIT_XY);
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
