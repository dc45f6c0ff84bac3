/*
 * A web progress bar that only replaces the inherited progress paint color.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;

public class MDLWebProgressBar extends WebProgressBar {

    public MDLWebProgressBar(Context context) {
        this(context, null);
    }

    public MDLWebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0xFF4EE0FF);
    }
}
