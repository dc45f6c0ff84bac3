/*
 * A plain RecyclerView holder that only wraps the given item view and adds no fields.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

@SuppressWarnings("rawtypes")
public class ItemViewHolder extends RecyclerView.ViewHolder {

	public ItemViewHolder(View itemView) {
		super(itemView);
	}

}
