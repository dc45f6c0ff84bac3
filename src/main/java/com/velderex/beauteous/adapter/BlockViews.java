/*
 * Package-private fields that group the views of one block row: a container, top and bottom
 * dividers, a title with left and right icons, a cover image, and summary and price text. The
 * class has no logic of its own.
 */
package com.velderex.beauteous.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;

public class BlockViews {
    ViewGroup container;
    View topDivider;

    TextView title;
    ImageView leftIcon;
    ImageView rightIcon;

    MDLDraweeView cover;

    TextView  summaryText;
    TextView priceText;

    View bottomDivider;
}
