/*
 * Plain holder for a commodity row: image, title, subtitle, and a price group with sale price, its
 * label and original price.
 */
package com.velderex.beauteous.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;

public class CommodityHolder {
	
	ViewGroup container;
	MDLDraweeView image;
	TextView title;
	TextView subtitle;
	ViewGroup priceContainer;
	TextView salePrice;
	TextView salePriceLabel;
	TextView origPrice;
}
