/*
 * Binds rows of the item_simple_view layout in four styles: icon with grey subtitle, icon with a
 * badge-style subtitle, a badge-style tip without icon, and a plain grey tip without icon.
 * createView inflates a row or takes its LeftIconItemHolder from a recycled row's tag and keeps it
 * in the holder field, which every other method uses, so createView must run for a row before any
 * bind or click call. Because rows are recycled, each bind method resets the background, text
 * size, color and visibility that the other styles change.
 */
package com.velderex.beauteous.holder.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiyukf.unicorn.R;
import common.ui.text.log.Logger;

public class LeftIconItemBinder{

	LeftIconItemHolder holder;

	Context mContext;

	public LeftIconItemBinder(Context context) {
		this.mContext = context;
	}

	/**
	 * A reused view must be one inflated here, since its tag is cast to LeftIconItemHolder.
	 */
	public View createView(View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simple_view, parent, false);
			holder = new LeftIconItemHolder(convertView);
		} else {
			holder = (LeftIconItemHolder) convertView.getTag();
		}

		return convertView;
	}
	
	public void bindIconItem(int magId, String title, String sub, boolean expand){
		holder.leftIcon.setVisibility(View.VISIBLE);
		holder.leftIcon.setImageResource(magId);
		holder.titleView.setText(title);
		holder.tipView.setText("");
		holder.tipView.setVisibility(View.INVISIBLE);
		holder.subtitleView.setText(sub);
		// These three calls undo the badge background and white 12 sp text that bindIconTagItem
		// leaves on a recycled row.
		holder.subtitleView.setBackgroundColor(Color.TRANSPARENT);
		holder.subtitleView.setTextSize(15.0f);
		holder.subtitleView.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
		// An empty or null sub hides the subtitle but keeps its space.
		if(TextUtils.isEmpty(sub)){
			holder.subtitleView.setVisibility(View.INVISIBLE);
		}else{
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		
		updateArrow(expand);
	}

	protected void updateArrow(boolean expand) {

		// The result matches ItemBinder: expand true shows collapseIcon and hides expandIcon.
		if (expand) {
			holder.collapseIcon.setVisibility(View.VISIBLE);
			holder.expandIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.collapseIcon.setVisibility(View.INVISIBLE);
			holder.expandIcon.setVisibility(View.VISIBLE);
		}
	}

	public void bindIconTagItem(int drawId, String title, String tag,
			boolean expand) {
		holder.leftIcon.setVisibility(View.VISIBLE);
		holder.leftIcon.setImageResource(drawId);
		holder.titleView.setText(title);
		holder.tipView.setText("");
		holder.tipView.setVisibility(View.INVISIBLE);
		
		if(TextUtils.isEmpty(tag)){
			holder.subtitleView.setVisibility(View.INVISIBLE);
		}else{
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		
		// The tag is drawn as a white 12 sp badge on the cycle_e8714f background; bindIconItem
		// restores the plain style.
		holder.subtitleView.setText(tag);
		holder.subtitleView.setTextSize(12.0f);
		holder.subtitleView.setBackgroundResource(R.drawable.cycle_e8714f);
		holder.subtitleView.setTextColor(Color.WHITE);
		
		updateArrow(expand);
	}

	public void rebind(String title, String tag, boolean expand) {
		// No icon in this style; GONE lets the title move into its space.
		holder.leftIcon.setVisibility(View.GONE);
		holder.titleView.setText(title);
		if(TextUtils.isEmpty(tag)){
			holder.tipView.setVisibility(View.INVISIBLE);
		}else{
			holder.tipView.setVisibility(View.VISIBLE);
		}
		holder.tipView.setBackgroundResource(R.drawable.round_gradient_btn_bg);
		// The tip gets a gradient badge and white text; bindPlainItem resets it to a transparent
		// background and grey text.
		Logger.setTextColor(mContext, R.color.color_white, holder.tipView);
		holder.tipView.setTextSize(12.0f);
		holder.tipView.setText(tag);
		// The subtitle is cleared as well as hidden, so old text does not reappear if it is made
		// visible later.
		holder.subtitleView.setText("");
		holder.subtitleView.setVisibility(View.INVISIBLE);
		
		updateArrow(expand);
	}

	public void bindPlainItem(String title, String tag, boolean expand) {
		holder.leftIcon.setVisibility(View.GONE);
		holder.titleView.setText(title);
		if(TextUtils.isEmpty(tag)){
			holder.tipView.setVisibility(View.INVISIBLE);
		}else{
			holder.tipView.setVisibility(View.VISIBLE);
		}
		holder.tipView.setBackgroundColor(Color.TRANSPARENT);
		Logger.setTextColor(mContext, R.color.color_9b9b9b, holder.tipView);
		holder.tipView.setTextSize(15.0f);
		holder.tipView.setText(tag);
		holder.subtitleView.setText("");
		holder.subtitleView.setVisibility(View.INVISIBLE);
		
		updateArrow(expand);
	}

	/**
	 * Same as bindPlainItem.
	 */
	public void bind(String title, String tag, boolean expand) {
		bindPlainItem(title, tag, expand);
	}

	public void setClickAction(ItemModel itemInfo, View.OnClickListener listener) {
		// There is no null check: a null item clears the tag, a null listener removes click
		// handling, and the frame's visibility is never changed here.
		holder.frameLayout.setTag(itemInfo);
		holder.frameLayout.setOnClickListener(listener);
	}

	public void bindItem(ItemModel itemInfo, View.OnClickListener listener) {
		// Same as setClickAction.
		setClickAction(itemInfo, listener);
	}
	
}
