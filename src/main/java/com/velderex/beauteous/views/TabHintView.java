/*
 * Counter badge for a tab: it inflates a layout holding an image indicator and a text indicator,
 * and exactly one or neither is shown. setCount only changes the text, so callers pair it with
 * showTextIndicator to make the number visible.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class TabHintView extends RelativeLayout {

	private Context context;

	private TextView indicatorText;
	private ImageView indicatorImage;

	public TabHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Passing this as the parent with attachToRoot true makes the layout's views children of
		// this view, which the following findViewById calls rely on.
		LayoutInflater.from(this.context).inflate(R.layout.view_new_update_hint, this, true);
		indicatorImage = (ImageView) findViewById(R.id.image_tab_indicate);
		indicatorText = (TextView) findViewById(R.id.tv_tab_indicate);
	}

	public void setCount(int count) {
		// Counts above 99 clear the label instead of showing digits, so 150 leaves an empty text
		// view while 99 shows "99".
		if (count > 99) {
			indicatorText.setText("");
		} else {
			indicatorText.setText(String.valueOf(count));
		}
	}
	
	public void showImageIndicator(){
		indicatorImage.setVisibility(View.VISIBLE);
		indicatorText.setVisibility(View.INVISIBLE);
	}
	
	public void showTextIndicator(){
		indicatorText.setVisibility(View.VISIBLE);
		indicatorImage.setVisibility(View.INVISIBLE);
	}
	
	public void hideIndicator(){
		indicatorImage.setVisibility(View.INVISIBLE);
		indicatorText.setVisibility(View.INVISIBLE);
	}
	
}
