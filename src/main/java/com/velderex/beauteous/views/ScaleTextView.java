package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shrinks its text size in 1 px steps while drawing until the text fits the width inside the left
 * and right padding.
 */
public class ScaleTextView extends TextView {


    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private float scaledTextSize;
    private Paint paint;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String wholeString = this.getText().toString();
        int viewWidth = this.getWidth ();

        // only do stuff if the view has a width to imply having pos. size
        if (viewWidth > 0) {

            // A copy is measured so trial sizes don't change the view's own paint.
            paint = new Paint();
            paint.set(this.getPaint());

            // removing padding (left, right) from viewWidth
            int drawableWidth = viewWidth - this.getPaddingLeft() - this.getPaddingRight();

            // holds the widths of each character
            float[] widths = new float[wholeString.length()];
            Rect tempr = new Rect();
            // measuring the current width of the text
            paint.getTextBounds(wholeString, 0, wholeString.length(), tempr);
            // Glyph bounds decide whether to shrink at all; inside the loop the sum of advance
            // widths is used instead.
            int digitsLength = tempr.width();

            // fetching current size of the textView
            scaledTextSize = this.getTextSize();

            // running a loop to calculate new suitable textSize
            while(digitsLength > drawableWidth){
                // reducing TextSize (scale down) until the width of the text
                // is less than the width of view
                scaledTextSize = scaledTextSize - 1;
                // setting the text size to apply in the text Paint
                paint.setTextSize(scaledTextSize);

                // re-evaluate width of the text with reduced/scaledDown textSize.
                paint.getTextWidths(wholeString, widths);
                float textWidth = 0;
                for (float width : widths) {
                    textWidth += width;
                }
                // The fractional part is dropped before comparing with the available width.
                digitsLength = (int) textWidth;
            }
            // setting the final size after reducing it in (times) while loop
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        }
    }
}
