/*
 * Public view references for an image card, with no lookup code here, so each field stays null
 * until a caller assigns it.
 */
package com.velderex.beauteous.holder.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;

public class ImageCardHolder {
    public ViewGroup container;
    public TextView titleView;
    public TextView subtitleView;
    public View divider;
    public MDLDraweeView imageView;
    public TextView priceView;
    public TextView salesView;
    public MDLHeaderDraweeView headerImageView;
    public View footerDivider;
}
