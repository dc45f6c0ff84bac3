/*
 * Holds a RecyclerView row and finds its action_layout view group once, when the holder is made,
 * as container for callers to fill.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qiyukf.unicorn.R;

public class ContainerViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public ContainerViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.action_layout);
        }
    }
