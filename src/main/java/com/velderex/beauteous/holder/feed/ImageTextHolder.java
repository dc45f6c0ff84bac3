/*
 * Public view references for a row with left and right icons, an image, a title and a subtitle;
 * nothing here assigns them, so they start null.
 */
package com.velderex.beauteous.holder.feed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;

public class ImageTextHolder {
    public ViewGroup container;
    public ImageView leftIconView;
    public TextView subtitleView;
    public MDLDraweeView imageView;
    public TextView titleView;
    
    public ImageView rightIconView;
}
