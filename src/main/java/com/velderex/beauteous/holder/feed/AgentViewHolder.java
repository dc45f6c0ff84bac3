package com.velderex.beauteous.holder.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * A plain field container for a nearby-agent row. ItemViewFactory fills the fields when it inflates
 * the row and ShopItemBinder.bindAgent reads them.
 */
public class AgentViewHolder {
    public MDLDraweeView coverView;
    public ImageView approvedIcon;
    public TextView distanceView;
    public TextView nameView;
    public TextView typeView;
    public TextView monthlySalesView;
    public TextView ratingView;
    public ImageView expandArrow;
    public View moreView;
    public View stockToggle;
    public ViewGroup stockContainer;
    public View itemLayout;
    public View divider;
}
