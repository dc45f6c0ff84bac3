/*
 * Positions the payment-result label from the container's measured height, setting its top margin
 * to 230/1205 of that height; a 2410 px container gives 460. The product is computed before the
 * integer division, so the result truncates toward zero.
 */
package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.qiyukf.unicorn.R;

class TopMarginRunnable implements Runnable {
	final View container;
	
	TopMarginRunnable(PayResultFragment owner, View container) {		
		this.container = container;
	}

	@Override
	public void run() {
		int containerHeight = container.getHeight();
		View resultLabel = container.findViewById(R.id.txt_pay_result_label);
		int topMargin = (int) (230 * containerHeight / 1205);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultLabel.getLayoutParams();
		if (params != null) {
			params.topMargin = topMargin;
		}
		resultLabel.requestLayout();
	}
};
