/*
 * Plain holder of references to a rounded local image view, three text views and a container view,
 * with no behavior of its own.
 */
package com.velderex.beauteous.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.RoundedLocalImageView;

public class ImageItemHolder {
    RoundedLocalImageView image;
    TextView firstText;
    TextView secondText;
    TextView thirdText;

    ViewGroup container;
}
