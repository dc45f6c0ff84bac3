/*
 * Tab indicator that builds each tab from its own item layout and keeps the text black whether or
 * not a tab is selected, so only the checked state tells them apart.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.qiyukf.unicorn.R;

public class ECTabTopIndicator extends TabTopIndicator {
	public ECTabTopIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ECTabTopIndicator(Context context) {
		super(context);
	}

	@Override
	protected void deselectTab(CheckedTextView itemView) {
		itemView.setChecked(false);
		itemView.setTextColor(getResources().getColor(R.color.color_black));
	}
	
	@Override
	protected void selectTab(CheckedTextView itemView) {
		itemView.setChecked(true);
		itemView.setTextColor(getResources().getColor(R.color.color_black));
	}
	
	@Override
	protected View createTabView() {
		// With a null root, the layout's own root layout parameters are not applied here.
		return LayoutInflater.from(getContext()).inflate(R.layout.ec_top_indicator_item, null);
	}
}
