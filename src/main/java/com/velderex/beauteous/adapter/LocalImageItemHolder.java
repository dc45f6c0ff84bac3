/*
 * Package-visible holder for a rounded local image, title, label and container of one row.
 */
package com.velderex.beauteous.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.RoundedLocalImageView;

public class LocalImageItemHolder {

	RoundedLocalImageView image;
	TextView titleView;
	TextView labelView;
	ViewGroup container;
}
