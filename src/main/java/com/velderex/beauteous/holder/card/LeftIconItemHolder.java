/*
 * Holds the child views of an item_simple_view row, looked up by id in bind, for
 * LeftIconItemBinder to fill.
 */
package com.velderex.beauteous.holder.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter3.BaseViewHolder;
import com.qiyukf.unicorn.R;

public class LeftIconItemHolder extends BaseViewHolder {

	ImageView leftIcon;

	View collapseIcon;

	View expandIcon;

	TextView titleView;
	
	TextView tipView;

	TextView subtitleView;
	
	View frameLayout;

	public LeftIconItemHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void bind(View itemView) {
		leftIcon = (ImageView) itemView.findViewById(R.id.image_left_icon);
		// expandIcon gets the view with id collapse_image and collapseIcon the one with id
		// expand_image, so the arrow updateArrow shows follows these ids.
		expandIcon= (View) itemView.findViewById(R.id.collapse_image);
		collapseIcon = (View) itemView.findViewById(R.id.expand_image);
		titleView = (TextView) itemView.findViewById(R.id.text_title);
		tipView = (TextView) itemView.findViewById(R.id.text_tip);
		subtitleView = (TextView) itemView.findViewById(R.id.text_info);
		frameLayout = (View) itemView.findViewById(R.id.framelayout);
	}

}
