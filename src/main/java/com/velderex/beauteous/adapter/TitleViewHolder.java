/*
 * Holds a RecyclerView title row: the container group and its title text view, found by id once
 * when the holder is built.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * Title holder view
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;
    public TextView title;


    public TitleViewHolder(View itemView) {
        super(itemView);

        container = (ViewGroup) itemView.findViewById(R.id.container);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
