/*
 * RecyclerView holder that caches a row's left and right containers, the vertical divider between
 * them, a bottom container and a tag FlowLayout, all looked up once when built.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.FlowLayout;

public class FlowViewHolder2 extends RecyclerView.ViewHolder {

	public ViewGroup leftContainer;
	public ViewGroup rightContainer;
	public View divider;
	public ViewGroup bottomContainer;
	public FlowLayout tagFlow;

	/**
	 * Each field is null if the passed view lacks its id.
	 */
	public FlowViewHolder2(View view) {
		super(view);

		leftContainer = (ViewGroup) view.findViewById(R.id.leftContainer);
		rightContainer = (ViewGroup) view.findViewById(R.id.right_container);
		divider = view.findViewById(R.id.vertical_divider);

		view.findViewById(R.id.bottomLine);

		bottomContainer = (ViewGroup) view.findViewById(R.id.bottomContainer);
		tagFlow = (FlowLayout) view.findViewById(R.id.tag_flow);
	}
}
