/*
 * A layout that catches the back key before the input method sees it, and reports each completed
 * back press to the BackKeyListener.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class InputMethodBackKeyListenerRelativeLayout extends RelativeLayout {
    
    BackKeyListener backKeyListener;
    
    public final void setBackKeyListener(BackKeyListener l) {
        backKeyListener = l;
    }

    public InputMethodBackKeyListenerRelativeLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }
    
    public InputMethodBackKeyListenerRelativeLayout(Context context) {
        super(context);
    }
    
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // While a listener is set, every back event is consumed here, even when there is no
        // dispatcher state, so back never reaches the input method. Other keys, and back with no
        // listener, take the normal path.
        if (backKeyListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                // Only the first down event is tracked, not key repeats. The up event fires the
                // callback only if its down was tracked and the press was not canceled, which
                // gives one callback per press.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                        && state.isTracking(event)) {
                    backKeyListener.onBackKeyPressed();
                }

            }
            return true;
        } else {
            return super.dispatchKeyEventPreIme(event);
        }
    }
}
