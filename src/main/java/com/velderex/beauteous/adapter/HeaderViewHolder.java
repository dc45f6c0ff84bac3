/*
 * RecyclerView holder for a header row, caching its outer container and title text view when
 * built.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

	public ViewGroup container;
	public TextView title;

	/**
	 * Casts throw ClassCastException if a found view has another type.
	 */
	public HeaderViewHolder(View view) {
		super(view);

		container = (ViewGroup) view.findViewById(R.id.layoutWhole);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		title = (TextView) view.findViewById(R.id.tvWholeDoctor);
	}
}
