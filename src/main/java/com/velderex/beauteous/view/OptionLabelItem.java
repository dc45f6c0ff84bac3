/*
 * An option row that inflates its own layout and fills the icon, label and tip background from
 * styled XML attributes. The attributes are read by index from OptionStyleable.OPTION_LABEL_ITEM:
 * 0 is the label text, 1 is the icon drawable and 2 is the tip text's background.
 */
package com.velderex.beauteous.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.OptionStyleable;
import com.velderex.beauteous.R;

@SuppressLint("NewApi")
public class OptionLabelItem extends LinearLayout {

	private Context context;
	private ImageView iconImage;
	private TextView labelText;
	private ImageView tipIcon;
	private TextView tipText;
	
	/**
	 * Label text from attribute 0. It is null when the attribute is missing.
	 */
	private String label;
	
	
	public OptionLabelItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public OptionLabelItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_option_label, this, true);
		
		iconImage = (ImageView) findViewById(R.id.option_label_icon);
		labelText = (TextView) findViewById(R.id.option_label_str);
		tipIcon = (ImageView) findViewById(R.id.option_tip_icon);
		tipText = (TextView) findViewById(R.id.option_tip_str);
		
		// defStyle is passed as the default style attribute, and no default style resource is
		// given.
		TypedArray array = context.obtainStyledAttributes(attrs, OptionStyleable.OPTION_LABEL_ITEM, defStyle, 0);
		
		label = (String) array.getText(0);
		
		Drawable icon = array.getDrawable(1);
		
		// Attribute 2 becomes the background of the tip text, not its text.
		Drawable tiptext = array.getDrawable(2);
		

		
		if (tiptext != null) {
			
			// setBackground exists only from API 16. Older devices use the deprecated
			// setBackgroundDrawable, which is why the class suppresses NewApi.
			if (Build.VERSION.SDK_INT >= 16) {

				tipText.setBackground(tiptext);
				}
			else {
				tipText.setBackgroundDrawable(tiptext);
				}
			}


        // A missing attribute leaves the inflated layout's default in place.
        if (icon != null) {
        	iconImage.setImageDrawable(icon);
		}

        
        // Both branches recycle the TypedArray, which must happen after its last read.
        if (!TextUtils.isEmpty(label)) {
			labelText.setText(label);
			array.recycle();
			}
        else {
        	array.recycle();
        }



	}
	
	

}
