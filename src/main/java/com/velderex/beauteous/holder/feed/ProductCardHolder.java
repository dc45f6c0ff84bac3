/*
 * create builds a ProductCardHolder from an inflated product card view by looking up each child by
 * id, so one lookup pass serves every later bind of that view. The fields are public and set only
 * in create. An id missing from the layout leaves its field null, and a view whose type differs
 * from the cast throws ClassCastException.
 */
package com.velderex.beauteous.holder.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;

public class ProductCardHolder {
    public ViewGroup container;
    public TextView titleView;
    public TextView subtitleView;
    public View divider;
    public TextView tagView;
    public TextView priceView;
    public MDLDraweeView imageView;
    public ImageView iconView;
    public TextView badgeText;
    public TextView originalPriceView;
    public TextView salesView;
    public MDLHeaderDraweeView headerImageView;
    public View footerDivider;
    
    public static ProductCardHolder create(View view){
    	ProductCardHolder holder = new  ProductCardHolder();
    	holder.container = (ViewGroup)view.findViewById(R.id.container);
    	holder.divider = view.findViewById(R.id.divider);
    	holder.titleView = (TextView)view.findViewById(R.id.item_title);
    	holder.subtitleView = (TextView)view.findViewById(R.id.subtitle);
    	// imageView comes from id avatar and headerImageView from id image_avatar, so they are two
    	// distinct views.
    	holder.imageView =  (MDLDraweeView)view.findViewById(R.id.avatar);
    	// Unlike ProductInfoHolder, this holder also looks up iconView, badgeText and
    	// footerDivider.
    	holder.iconView = (ImageView) view.findViewById(R.id.notify_icon);
    	holder.badgeText = (TextView)view.findViewById(R.id.badge_text);
    	holder.headerImageView = (MDLHeaderDraweeView)view.findViewById(R.id.image_avatar);
    	holder.priceView = (TextView)view.findViewById(R.id.price);
    	holder.originalPriceView = (TextView)view.findViewById(R.id.price_o);
    	holder.salesView = (TextView)view.findViewById(R.id.sold);
    	holder.tagView = (TextView)view.findViewById(R.id.tag);
    	view.findViewById(R.id.bottomLine);
    	holder.footerDivider = view.findViewById(R.id.footer_divider);
    	return holder;
    }
}
