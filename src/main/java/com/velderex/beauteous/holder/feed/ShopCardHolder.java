/*
 * Public view references for a shop card, with no lookup code here, so each field is null until
 * assigned. Besides the text and image views, it holds a nested RecyclerView, a tag container and
 * top, bottom and footer dividers.
 */
package com.velderex.beauteous.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;

public class ShopCardHolder {
    public ViewGroup container;
    public TextView titleView;
    public MDLDraweeView imageView;
    public TextView subtitleView;
    public View divider;
    public TextView tagView;
    public TextView priceView;
    public ImageView iconView;
    public TextView salesView;
    public RecyclerView recyclerView;
    public ViewGroup tagContainer;
    public View footerDivider;
    public View topDivider;
    public View bottomDivider;
    public MDLHeaderDraweeView headerImageView;
}
