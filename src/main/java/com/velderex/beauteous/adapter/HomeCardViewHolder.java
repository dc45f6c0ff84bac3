/*
 * Holds the views of one home card row for RecyclerView reuse, looked up once by id in the
 * constructor: a container, picture, title, subtitle, tag text and two dividers. The fields are
 * public so binding code outside the holder sets them directly.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class HomeCardViewHolder extends RecyclerView.ViewHolder {
	public ViewGroup container;

	public MDLDraweeView image;
	
	public TextView titleView;
	
	public TextView subtitleView;
	
	public TextView tagView;

	public  View divider;
	
	public View bottomDivider;

    public HomeCardViewHolder(View itemView) {
        super(itemView);

        container = (ViewGroup) itemView.findViewById(R.id.container);
        image = (MDLDraweeView) itemView.findViewById(R.id.pic);
        // The title view is looked up under the tvDoctorName id.
        titleView = (TextView) itemView.findViewById(R.id.tvDoctorName);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        tagView = (TextView) itemView.findViewById(R.id.tag);
        divider = itemView.findViewById(R.id.divider);
        // The bottom divider is the view with the footer id.
        bottomDivider = itemView.findViewById(R.id.footer);
    }
}
