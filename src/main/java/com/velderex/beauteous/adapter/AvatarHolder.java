/*
 * Plain holder for a row's container, rounded avatar image, title and subtitle views.
 */
package com.velderex.beauteous.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.RoundedLocalImageView;

public class AvatarHolder {

	ViewGroup container;
	
    RoundedLocalImageView avatar;
    TextView title;
    TextView subtitle;
}
