/*
 * A count badge: a background image with a centered number over it, invisible until showCount sets
 * the number and shows it. hide makes it invisible again while it keeps its space in the layout.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;

public class LocalImageSelectView extends RelativeLayout{
	
	TextView countText;

	public LocalImageSelectView(Context context) {
		this(context, null);
	}
	
	public LocalImageSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(R.drawable.bg_select_num);
		addView(imageView);
		
		countText = new TextView(getContext());
		countText.setTextColor(getResources().getColor(R.color.common_title_text));
		countText.setTextSize(16);
		countText.setText("");
		
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 is the value RelativeLayout treats as true for a verb rule such as CENTER_IN_PARENT.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		addView(countText, lp);
		
		setVisibility(View.INVISIBLE);
	}

	public final void showCount(int count){
		
		setVisibility(View.VISIBLE);
		
		countText.setText(count + "");
	}
	
	public final void hide(){
		
		setVisibility(View.INVISIBLE);
		
	}
}
