/*
 * Holds the child views of an item_card_view row, looked up by id in bind, for ItemBinder to fill;
 * ItemBinder sizes imageView and loads images into it.
 */
package com.velderex.beauteous.holder.card;

import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.adapter3.BaseViewHolder;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class RightIconItemHolder extends BaseViewHolder {

	View rightIcon;

	View collapseIcon;
	
	View expandIcon;

	TextView titleView;

	TextView subtitleView;

	MDLDraweeView imageView;
	
	View frameLayout;

	public RightIconItemHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void bind(View itemView) {
		rightIcon = (View) itemView
				.findViewById(R.id.image_right_icon);
		// As in LeftIconItemHolder, collapseIcon takes id expand_image and expandIcon takes id
		// collapse_image.
		collapseIcon = (View) itemView.findViewById(R.id.expand_image);
		expandIcon = (View) itemView.findViewById(R.id.collapse_image);
		titleView = (TextView) itemView.findViewById(R.id.text_title);
		subtitleView = (TextView) itemView.findViewById(R.id.text_sub_title);
		// The cast throws ClassCastException if the layout's image view is not an MDLDraweeView.
		imageView = (MDLDraweeView) itemView.findViewById(R.id.image);
		frameLayout = (View) itemView.findViewById(R.id.framelayout);
	}

}
