/*
 * Holds a RecyclerView row whose only looked-up view has the id blankView, found once when the
 * holder is created.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.velderex.beauteous.R;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
	
	public View contentView;

    public SimpleViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.blankView);
    }
    
}
