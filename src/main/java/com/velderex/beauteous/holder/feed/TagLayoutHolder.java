/*
 * Public view references for a row with a title, subtitle, image, tagged title and a FlowLayout of
 * tags; nothing here assigns them, so each starts null.
 */
package com.velderex.beauteous.holder.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

public class TagLayoutHolder {
    public ViewGroup container;
    public TextView subtitleView;
    public TextView titleView;
    public MDLDraweeView imageView;
    public TagTextView tagTextView;
    public FlowLayout tagLayout;
    public View divider;
}
