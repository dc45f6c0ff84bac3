package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

@SuppressWarnings("rawtypes")
public class BlankViewHolder2 extends RecyclerView.v {
	/**
	 * Wraps a view and adds no fields or behavior.
	 */
	public BlankViewHolder2(View itemView) {
		super(itemView);
	}
}
