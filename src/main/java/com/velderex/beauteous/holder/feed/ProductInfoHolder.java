/*
 * create fills a new ProductInfoHolder from a product info view by id lookups, so later binds
 * reuse these references. Its lookups match ProductCardHolder's, except that imageView comes from
 * id image_pic and extraContainer from extra_layout, and it has no icon, badge or footer divider.
 * Missing ids leave fields null, and a mismatched view type throws ClassCastException.
 */
package com.velderex.beauteous.holder.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

public class ProductInfoHolder {
    public ViewGroup container;
    public TextView titleView;
    public TextView subtitleView;
    public View divider;
    public TextView tagView;
    public TextView priceView;
    public MDLDraweeView imageView;
    public ViewGroup extraContainer;
    public TextView originalPriceView;
    public TextView salesView;
    public MDLHeaderDraweeView headerImageView;
    
    public static ProductInfoHolder create(View view){
    	ProductInfoHolder holder = new  ProductInfoHolder();
    	holder.container = (ViewGroup)view.findViewById(R.id.container);
    	holder.divider = view.findViewById(R.id.divider);
    	holder.titleView = (TextView)view.findViewById(R.id.item_title);
    	holder.subtitleView = (TextView)view.findViewById(R.id.subtitle);
    	// extraContainer is typed as a ViewGroup, so child views can be added to it.
    	holder.extraContainer = (ViewGroup)view.findViewById(R.id.extra_layout);
    	holder.imageView =  (MDLDraweeView)view.findViewById(R.id.image_pic);
    	holder.headerImageView = (MDLHeaderDraweeView)view.findViewById(R.id.image_avatar);
    	holder.priceView = (TextView)view.findViewById(R.id.price);
    	holder.originalPriceView = (TextView)view.findViewById(R.id.price_o);
    	holder.salesView = (TextView)view.findViewById(R.id.sold);
    	holder.tagView = (TextView)view.findViewById(R.id.tag);
    	view.findViewById(R.id.bottomLine);
    	return holder;
    }
}
