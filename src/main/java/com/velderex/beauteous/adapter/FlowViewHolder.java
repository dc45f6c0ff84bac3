/*
 * Holds the FlowLayout of a RecyclerView row, looked up once by id when the holder is created so
 * rebinding reaches it directly.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.views.FlowLayout;

public class FlowViewHolder extends RecyclerView.ViewHolder {
    public FlowLayout flowLayout;

    public FlowViewHolder(View itemView) {
        super(itemView);
        flowLayout = (FlowLayout)itemView.findViewById(R.id.layout_flow);
    }
}
