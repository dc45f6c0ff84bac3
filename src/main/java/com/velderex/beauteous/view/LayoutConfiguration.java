/*
 * Reads the flow-layout XML attributes once, in the constructor, and normalizes them into
 * settings: orientation, an enabled flag, a ratio, gravity and a layout mode. After construction,
 * only setLayoutMode changes a value.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velderex.beauteous.flowlayout.FlowLayoutStyleable;

class LayoutConfiguration {

    public final int getOrientation() {
        return this.orientation;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final int getGravity() {
        return this.gravity;
    }
    
    public final int getLayoutMode() {
    	return this.layoutMode;
    }
    
    // only mode 1 is kept, any other value falls back to 0
    public final void setLayoutMode(int mode) {
	    if (mode == 1) {
	    	this.layoutMode = mode;
	    } else {
	    	this.layoutMode = 0;
	    }
    }
    
    public LayoutConfiguration(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, FlowLayoutStyleable.flowLayout);
        try {
            int intConfig = array.getInteger(
                    FlowLayoutStyleable.flowLayoutOrientation,
                    LinearLayout.HORIZONTAL);
            // Any value other than VERTICAL, including unknown ones, becomes HORIZONTAL.
            if (intConfig == LinearLayout.VERTICAL) {
                this.orientation = intConfig;
            } else {
                this.orientation = LinearLayout.HORIZONTAL;
            }

            this.enabled = array.getBoolean(FlowLayoutStyleable.flowLayoutEnabled, false);
            
            // A negative ratio is clamped to 0.
            this.ratio = Math.max(0.0f, array.getFloat(
                    FlowLayoutStyleable.flowLayoutRatio, 0.0f));

            intConfig = array.getInteger(FlowLayoutStyleable.flowLayoutGravity, 0);
            // Each axis with no gravity bits gets a default. For example, CENTER_VERTICAL alone
            // becomes CENTER_VERTICAL | LEFT, and 0 becomes LEFT | TOP.
            if ((intConfig & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                intConfig |= Gravity.LEFT;
            }
            if ((intConfig & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                intConfig |= Gravity.TOP;
            }
            this.gravity = intConfig;
            
            int layoutMode = array.getInteger(FlowLayoutStyleable.flowLayoutMode, 0);
            setLayoutMode(layoutMode);
            
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            array.recycle();
        }
    }


    private int orientation = LinearLayout.HORIZONTAL;

    private boolean enabled = false;

    private float ratio = 0.0f;

    private int gravity = Gravity.LEFT | Gravity.TOP;

    private int layoutMode = 0;


}
