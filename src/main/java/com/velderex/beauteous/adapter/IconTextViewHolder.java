package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder that looks up the container, icon and label once per inflated icon-with-text row.
 */
public class IconTextViewHolder extends RecyclerView.ViewHolder {
	public ViewGroup container;

	public ImageView icon;
	
	public TextView label;

    public IconTextViewHolder(View itemView) {
        super(itemView);
        container = (ViewGroup) itemView.findViewById(2131165597);
        icon = (ImageView) itemView.findViewById(2131165200);
        label = (TextView) itemView.findViewById(2131166272);
    }
}
