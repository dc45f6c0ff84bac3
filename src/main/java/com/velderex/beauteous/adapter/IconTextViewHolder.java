/*
 * Holds a row's container, icon and label for RecyclerView reuse, found once by id in the
 * constructor under the ids layoutWhole, arrow and tvWholeDoctor, which differ from the field
 * names.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.velderex.beauteous.R;

public class IconTextViewHolder extends RecyclerView.ViewHolder {
	public ViewGroup container;

	public ImageView icon;
	
	public TextView label;

    public IconTextViewHolder(View itemView) {
        super(itemView);
        container = (ViewGroup) itemView.findViewById(R.id.layoutWhole);
        icon = (ImageView) itemView.findViewById(R.id.arrow);
        label = (TextView) itemView.findViewById(R.id.tvWholeDoctor);
    }
}
