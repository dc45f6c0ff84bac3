/*
 * Plain holder for one article row's views: container, image, title and subtitle, filled by
 * binders.
 */
package com.velderex.beauteous.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;

public class ArticleHolder {
	
	ViewGroup container;
	MDLDraweeView image;
	TextView title;
	TextView subtitle;
}
