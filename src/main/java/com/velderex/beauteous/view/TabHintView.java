/*
 * A tab badge that shows either an icon or a count from the widget_tab_hint layout, switching
 * between them by visibility.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;

public class TabHintView extends RelativeLayout {
	
	private Context context;
	private ImageView icon;
	private TextView countView;
	
	public TabHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.widget_tab_hint, this, true);
		icon = (ImageView) findViewById(R.id.iconView);
		// The layout must contain iconView and hintTextView, or later calls fail on null.
		countView = (TextView) findViewById(R.id.hintTextView);
	}
	
	public final void setCount(int count) {
		String val;
		// Counts above 99 show "N"; zero and negative counts are shown as written.
		if (count > 99) {
			val = "N";
		} else {
			val = String.valueOf(count);
		}
		countView.setText(val);
	}
	
	public final void showCount() {
		countView.setVisibility(View.VISIBLE);
		// INVISIBLE keeps each child's layout space, so switching does not resize the view.
		icon.setVisibility(View.INVISIBLE);
	}
	
	public final void showIcon() {
		icon.setVisibility(View.VISIBLE);
		countView.setVisibility(View.INVISIBLE);
	}
	
	public final void hideAll() {
		icon.setVisibility(View.INVISIBLE);
		countView.setVisibility(View.INVISIBLE);
	}

}
