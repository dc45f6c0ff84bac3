/*
 * A RelativeLayout that catches the back key before the input method sees it, whenever a
 * BackKeyListener is set. It tracks the key through the window's KeyEvent.DispatcherState, so
 * onBackKey fires once, on the release of a press that began with no repeat and was not canceled.
 * With no listener, the back key and all other keys go through normal pre-IME dispatch.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class InputMethodBackKeyListenerRelativeLayout extends RelativeLayout
{
    public InputMethodBackKeyListenerRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    public InputMethodBackKeyListenerRelativeLayout(Context context)
    {

        super(context);

    }

    BackKeyListener backKeyListener;

    public void setBackKeyListener(BackKeyListener backKeyListener)
    {

        this.backKeyListener = backKeyListener;

    }

    public void setOnBackKeyListener(BackKeyListener backKeyListener)
    {
        setBackKeyListener(backKeyListener);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event)
    {

        if (backKeyListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {

            KeyEvent.DispatcherState state = getKeyDispatcherState();

            if (state != null)
            {

                // Only a first, non-repeating press starts tracking; the repeats of a long press
                // do not restart it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
                {

                    state.startTracking(event, this);

                }

                else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                        && state.isTracking(event))
                {

                    backKeyListener.onBackKey();

                }

            }

            // While a listener is set, every back event is consumed, including the down, its
            // repeats and events that arrive when the dispatcher state is null, so the input
            // method does not receive them.
            return true;

        }

        return super.dispatchKeyEventPreIme(event);

    }

    public interface BackKeyListener
    {

        void onBackKey();

    }

}
