/*
 * Public view references for a shop row, with no lookup code here, so each field starts null. It
 * has the same fields as ShopCardHolder except tagContainer, and adds a badge text, a footer text
 * and a separate cover image next to the image and header image views.
 */
package com.velderex.beauteous.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;

public class ShopHolder {
    public ViewGroup container;
    public TextView titleView;
    public MDLDraweeView imageView;
    public TextView subtitleView;
    public View divider;
    public TextView tagView;
    public TextView priceView;
    public ImageView iconView;
    public TextView badgeText;
    public TextView salesView;
    public MDLHeaderDraweeView headerImageView;
    public RecyclerView recyclerView;
    public TextView footerText;
    public View footerDivider;
    public View topDivider;
    public View bottomDivider;
    public MDLDraweeView coverImageView;
}
