/*
 * Classifies each touch gesture as vertical or not from its first movement after the finger goes
 * down, and consumes every touch event it receives. ACTION_DOWN records the start point and clears
 * the decision; the first later event compares horizontal with vertical travel once, and the
 * result then stays fixed until the next down.
 */
package com.velderex.beauteous.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ECTouchControlView extends View
{
    float                downX;

    float                downY;

    boolean              verticalGesture           = false;

    boolean              gestureDecided            = false;

    public ECTouchControlView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downX = event.getX();
            downY = event.getY();
            gestureDecided = false;
            verticalGesture = false;
        }
        else if (!gestureDecided)
        {
            gestureDecided = true;
            float dx = Math.abs(event.getX() - downX);
            float dy = Math.abs(event.getY() - downY);
            // Zero vertical travel counts as not vertical, and this branch also keeps the division
            // below from running with dy equal to 0.
            if (dy != 0)
            {
                // The dx/dy ratio marks the gesture vertical when it is at most 0.58: moving 5
                // across and 10 down gives 0.5, which is vertical, while moving 6 across and 10
                // down gives 0.6, which is not.
                float tanHalf = dx / dy;
                if (tanHalf >= 0 & tanHalf <= 0.58F)
                {
                    verticalGesture = true;
                }
                else
                {
                    verticalGesture = false;
                }
            }
            else
            {
                verticalGesture = false;
            }
        }
        // Returning true for every event, including the down, keeps the later move and up events
        // of the gesture coming to this view.
        return true;
    }
}
