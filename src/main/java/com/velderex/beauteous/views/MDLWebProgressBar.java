/*
 * Web progress bar that differs from its base only by setting a fixed progress color at
 * construction; the one-argument constructor passes null attributes.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;

public class MDLWebProgressBar extends WebProgressBar {

	public MDLWebProgressBar(Context context) {
		this(context, null);
	}

	public MDLWebProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setProgressColor(0xFF4EE0FF);
	}
}
