/*
 * RecyclerView holder that looks up a row's container, title, subtitle and left and right icons
 * once, at construction. Binding code then reads these fields instead of calling findViewById on
 * each bind. Any id missing from the inflated layout leaves its field null.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class HomeViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public HomeViewHolder(View itemView) {
        super(itemView);
        container = (ViewGroup)itemView.findViewById(R.id.item_root_container);
        titleView = (TextView)itemView.findViewById(R.id.title);
        subtitleView = (TextView)itemView.findViewById(R.id.subtitle);
        leftIcon = (ImageView)itemView.findViewById(R.id.leftIcon);
        rightIcon = (ImageView)itemView.findViewById(R.id.rightIcon);
    }
}
