/*
 * Adapter for GestureDetector.OnGestureListener in which every callback does nothing and each
 * boolean one returns false, reporting the event as unhandled. Subclasses override only the
 * gestures they need; being abstract, it is used only through subclasses.
 */
package com.velderex.beauteous.scrollableview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * SimpleGestureListener
 */
public abstract class SimpleGestureListener implements GestureDetector.OnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
