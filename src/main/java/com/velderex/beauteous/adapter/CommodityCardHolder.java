/*
 * RecyclerView holder that looks up a commodity card's views once, when the holder is built, so
 * binding code can set them without repeated findViewById calls. It exposes a horizontally
 * scrolling tag strip, three text lines and a detail group with four text fields.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.velderex.beauteous.R;

public class CommodityCardHolder extends RecyclerView.ViewHolder {
	public HorizontalScrollView tagScroll;
	public ViewGroup tagContainer;

	public TextView firstLine;
	public TextView secondLine;
	public TextView thirdLine;

	public ViewGroup detailContainer;
	public TextView detailFirst;

	public TextView detailSecond;

	public TextView detailThird;
	public TextView detailFourth;

	/**
	 * The passed view must contain every id looked up below; a missing one leaves its field null.
	 */
	public CommodityCardHolder(View view) {
		super(view);
		tagScroll = (HorizontalScrollView) view.findViewById(R.id.tagScroll);
		tagContainer = (ViewGroup) view.findViewById(R.id.tagContainer);
		firstLine = (TextView) view.findViewById(R.id.first_line);
		secondLine = (TextView) view.findViewById(R.id.second_line);
		thirdLine = (TextView) view.findViewById(R.id.third_line);

		detailContainer = (ViewGroup) view.findViewById(R.id.detail_container);
		detailFirst= (TextView) view.findViewById(R.id.detail_first);
		detailSecond = (TextView) view.findViewById(R.id.detail_second);
		detailThird = (TextView) view.findViewById(R.id.detail_third);
		detailFourth = (TextView) view.findViewById(R.id.detail_fourth);
	}

}
