/*
 * Holds a list item's header views: a title slot, left and right slots that each show either an
 * icon or a text, and a divider, all found by id in the item view. A click listener on the whole
 * item counts taps and calls the double-tap listener when two taps fall within the system
 * double-tap timeout. Any view may be absent from the layout, so each setter checks for null.
 * Showing one element of a slot makes its partner INVISIBLE, which keeps its space.
 */
package com.velderex.beauteous.controllers;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class ItemViewHolder {
    /**
     * Read from the system configuration once, when the class loads, in milliseconds.
     */
    public final static int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Counts taps and stores the time of the last counted tap; a time of zero means no tap is
     * pending.
     */
    private int tapCount = 0;
    private long lastTapTime;
    TextView headerTitleView;
    ImageView headerImageView;
    TextView leftWordView;
    ImageView leftIconView;
    TextView rightWordView;
    ImageView rightIconView;
    View divider;
    DoubleTapListener doubleTapListener;

    public interface DoubleTapListener {
        void onDoubleTap();
    }

    public void setDoubleTapListener(DoubleTapListener callback) {
        this.doubleTapListener = callback;
    }

    public ItemViewHolder(View item) {
        // header
        leftWordView = (TextView) item.findViewById(R.id.text_left_word);
        rightWordView = (TextView) item.findViewById(R.id.text_right_word);
        leftIconView = (ImageView) item.findViewById(R.id.image_left_icon);
        headerTitleView = (TextView) item.findViewById(R.id.text_header_title);
        rightIconView = (ImageView) item.findViewById(R.id.image_right_icon);
        headerImageView = (ImageView) item.findViewById(R.id.image_header_title);
        divider = item.findViewById(R.id.line);
        // Replaces any click listener the item view already had.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long thisClick = System.currentTimeMillis();
                tapCount++;
                long interval = thisClick - lastTapTime;
                // Example with a 300 ms timeout: taps at 1000 and 1200 fire the listener and
                // reset. Taps at 1000 and 1500 are 500 apart, so both values reset and the late
                // tap is dropped, and a tap at 1600 starts a new count. Math.abs still counts a
                // tap if the clock moved backward.
                if (lastTapTime == 0 || Math.abs(interval) <= DOUBLE_TAP_TIMEOUT) {
                    if (tapCount == 2) {
                        if (doubleTapListener != null) {
                            doubleTapListener.onDoubleTap();
                        }
                        // Resetting after firing makes a third quick tap start a new pair.
                        tapCount = 0;
                        lastTapTime = 0;
                    } else {
                        lastTapTime = thisClick;
                    }
                } else {
                    tapCount = 0;
                    lastTapTime = 0;
                }
            }
        });
    }

    /**
     * Same as setDoubleTapListener; either one replaces any earlier listener.
     */
    public void setOnDoubleTapListener(DoubleTapListener callback) {
        setDoubleTapListener(callback);
    }

    /**
     * setTitle and the setters after it call the matching show methods with resource ids.
     */
    public void setTitle(int strId) {
        showHeaderTextRes(strId);
    }

    public void setLeftIcon(int drawable) {
        showLeftIcon(drawable);
    }

    public void setLeftText(int strid) {
        showLeftTextRes(strid);
    }

    public void setRightText(int strid) {
        showRightTextRes(strid);
    }

    public void showLeftIcon(int drawable) {
        if (leftIconView != null) {
            leftIconView.setVisibility(View.VISIBLE);
            leftIconView.setImageResource(drawable);
        }
        if (leftWordView != null) {
            leftWordView.setVisibility(View.INVISIBLE);
        }
    }

    public void showLeftText(String text) {
        if (leftIconView != null) {
            leftIconView.setVisibility(View.INVISIBLE);
        }
        if (leftWordView != null) {
            leftWordView.setVisibility(View.VISIBLE);
            leftWordView.setText(text);
        }
    }

    public void showLeftTextRes(int strid) {
        if (leftIconView != null) {
            leftIconView.setVisibility(View.INVISIBLE);
        }
        if (leftWordView != null) {
            leftWordView.setVisibility(View.VISIBLE);
            leftWordView.setText(strid);
        }
    }

    /**
     * Sets one listener on both left views, so it fires for whichever of the icon or the text is
     * shown.
     */
    public void setLeftClickListener(View.OnClickListener clickListener) {
        if (leftIconView != null) {
            leftIconView.setOnClickListener(clickListener);
        }
        if (leftWordView != null) {
            leftWordView.setOnClickListener(clickListener);
        }
    }

    public void hideLeft() {
        if (leftIconView != null) {
            leftIconView.setVisibility(View.INVISIBLE);
        }
        if (leftWordView != null) {
            leftWordView.setVisibility(View.INVISIBLE);
        }
    }

    public void showRightIcon(int drawable) {
        if (rightWordView != null) {
            rightWordView.setVisibility(View.INVISIBLE);
        }
        if (rightIconView != null) {
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setImageResource(drawable);
        }
    }

    public void showRightTextRes(int strid) {
        if (rightIconView != null) {
            rightIconView.setVisibility(View.INVISIBLE);
        }
        if (rightWordView != null) {
            rightWordView.setVisibility(View.VISIBLE);
            rightWordView.setText(strid);
        }
    }

    public void showRightText(String text) {
        if (rightIconView != null) {
            rightIconView.setVisibility(View.INVISIBLE);
        }
        if (rightWordView != null) {
            rightWordView.setVisibility(View.VISIBLE);
            rightWordView.setText(text);
        }
    }

    /**
     * Makes the right text visible without changing its content or hiding the right icon.
     */
    public void showRightTextOnly() {
        if (rightWordView != null) {
            rightWordView.setVisibility(View.VISIBLE);
        }
    }

    public void hideRight() {
        if (rightIconView != null) {
            rightIconView.setVisibility(View.INVISIBLE);
        }
        if (rightWordView != null) {
            rightWordView.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightClickListener(View.OnClickListener clickListener) {
        if (rightIconView != null) {
            rightIconView.setOnClickListener(clickListener);
        }
        if (rightWordView != null) {
            rightWordView.setOnClickListener(clickListener);
        }
    }

    public void showHeaderText(String text) {
        if (headerImageView != null) {
            headerImageView.setVisibility(View.INVISIBLE);
        }
        if (headerTitleView != null) {
            headerTitleView.setVisibility(View.VISIBLE);
            headerTitleView.setText(text);
        }
    }

    public void showHeaderTextRes(int strId) {
        if (headerImageView != null) {
            headerImageView.setVisibility(View.INVISIBLE);
        }
        if (headerTitleView != null) {
            headerTitleView.setVisibility(View.VISIBLE);
            headerTitleView.setText(strId);
        }
    }

    /**
     * INVISIBLE keeps the divider's space in the layout.
     */
    public void hideDivider() {
        if (divider != null) {
            divider.setVisibility(View.INVISIBLE);
        }
    }
}
