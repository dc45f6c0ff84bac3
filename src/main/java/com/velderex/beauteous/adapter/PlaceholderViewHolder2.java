/*
 * RecyclerView holder for a blank placeholder row; it keeps no view references beyond the item
 * view itself.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.velderex.beauteous.R;

public class PlaceholderViewHolder2 extends RecyclerView.ViewHolder {

	public PlaceholderViewHolder2(View view) {
		super(view);
		view.findViewById(R.id.blankView);
	}

}
