/*
 * Fills search-result rows from SearchLayoutItem data, with one bind method per row kind. Most
 * methods unwrap the item's ActionTag into a SearchWholeObject, pull the matching part and return
 * early when the tag or object is null. Titles and subtitles become spans from
 * AppUtils.buildHighlightText, memoised in the inherited spannedCache. When a click listener is
 * set, the row container carries the ActionTag as its view tag.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.Spanned;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.MaterialObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.TagTextView;

import common.core.app.log.Logger;

import java.util.List;

/**
 * Extends ProfileBinder, reusing its context, click listener, screen size and span cache; the
 * constructor only passes these up.
 */
public class SearchItemBinder extends ProfileBinder {

	public SearchItemBinder(Context context, SpannedCache controller) {
		super(context, controller);
	}
	
	/**
	 * Binds an effect result: the effect name as title, and search_product_num formatted with the
	 * name and the effect's item count as subtitle.
	 */
	public void bindEffect(AvatarHolder holder, SearchLayoutItem layoutItem) {
		ActionTag action = (ActionTag) layoutItem.getActionTag();
		if (action == null) {
    		return;
    	}
		// Every bind method that reads a SearchWholeObject casts the tag's value first, so the
		// value must be that type or the cast throws.
		SearchWholeObject wholeObject = (SearchWholeObject) action.getValue();
		if (wholeObject == null) {
			return;
		}
		
		EffectObject effect = wholeObject.getEffect();
		
		String title = effect.getName();
		String subTitle = context.getString(R.string.search_product_num, title, effect.getEffectNum().getItemNum());
		
		Spanned span;
		int hashCode = 0;

		// The cache key is the hash, and a cached span is used only when its text matches.
		// Because the cache outlives a single row, a repeated title is highlighted only once.
		hashCode = title.hashCode();
		span = spannedCache.getSpanned(hashCode);
		// Two different strings can share a hash; the text check then rebuilds the span and stores
		// it under the same key.
		if (span == null || !title.equals(span.toString())) {
			span = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(hashCode, span);
		}

		Spanned span2;
		hashCode = subTitle.hashCode();
		span2 = spannedCache.getSpanned(hashCode);
		// The subtitle goes through the same lookup, so a count line seen before reuses its span.
		if (span2 == null || !subTitle.equals(span2.toString())) {
			span2 = AppUtils.buildHighlightText(context, subTitle);
			spannedCache.putSpanned(hashCode, span2);
		}

		holder.title.setText(span);
		holder.subtitle.setText(span2);
		
		// With the ActionTag on the container, a shared listener can tell which result was tapped
		// via getTag().
		if (clickListener != null) {
    		holder.container.setTag(action);
    		holder.container.setOnClickListener(clickListener);
    	}
	}

	/**
	 * Binds an item result: name, summary and the experience group count.
	 */
	public void bindItem(ImageItemHolder holder, SearchLayoutItem layoutItem) {
		ActionTag action = (ActionTag) layoutItem.getActionTag();
		if (action == null) {
    		return;
    	}
		SearchWholeObject wholeObject = (SearchWholeObject) action.getValue();
		if (wholeObject == null) {
			return;
		}
		ItemObject item = wholeObject.getItem();
		
		String title = item.getItemName();
		// A null summary leaves the subtitle empty rather than throwing.
		String subTitle = "";
		subTitle += item.getSummary() != null ? item.getSummary() : "";
		
		Spanned span;
		int hashCode = 0;

		hashCode = title.hashCode();
		span = spannedCache.getSpanned(hashCode);
		if (span == null || !title.equals(span.toString())) {
			span = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(hashCode, span);
		}

		Spanned span2;
		hashCode = subTitle.hashCode();
		span2 = spannedCache.getSpanned(hashCode);
		if (span2 == null || !subTitle.equals(span2.toString())) {
			span2 = AppUtils.buildHighlightText(context, subTitle);
			spannedCache.putSpanned(hashCode, span2);
		}

		holder.firstText.setText(span);
		holder.secondText.setText(span2);
		// The first two lines get cached spans; this third line is a plain formatted string and
		// skips the cache.
		holder.thirdText.setText(context.getString(R.string.experience_group_num,  item.getItemNum().getExperienceGroupNum()));
		
		if (clickListener != null) {
    		holder.container.setTag(action);
    		holder.container.setOnClickListener(clickListener);
    	}
	}
	
	/**
	 * Binds a device result; unlike the earlier binders it also returns early when the device part
	 * is null.
	 */
	public void bindDevice(LocalImageItemHolder holder, SearchLayoutItem layoutItem) {
		ActionTag action = (ActionTag) layoutItem.getActionTag();
		if (action == null) {
    		return;
    	}
		SearchWholeObject wholeObject = (SearchWholeObject) action.getValue();
		if (wholeObject == null) {
			return;
		}
		MaterialObject device = wholeObject.getDevice();
		if (device == null) {
			return;
		}
		String label ;
		
		// This icon stays for type 3 and any unlisted type; only types 4 and 5 replace it.
		int imageId = R.drawable.base_device_icon_touming;
		// The type read here is the SearchWholeObject's, not the layout item's.
		switch(wholeObject.getType()) {
			case 3:
				label = context.getString(R.string.material_item);
				break;
			case 4:
				label = context.getString(R.string.device_item);
				imageId = R.drawable.base_device_icon_shebei;
				break; 
			case 5:
				label = context.getString(R.string.solution_item);
				imageId = R.drawable.base_device_icon_fang;
				break;
			default:
				break;
		}
		holder.image.setImageResource(imageId);
		String title = device.getName();
		
		Spanned span;
		int hashCode = 0;

		hashCode = title.hashCode();
		span = spannedCache.getSpanned(hashCode);
		if (span == null || !title.equals(span.toString())) {
			span = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(hashCode, span);
		}

		// The description, not the name, is what the second span and labelView carry.
		String subTitle = device.getDesc();
		Spanned span2;
		hashCode = subTitle.hashCode();
		span2 = spannedCache.getSpanned(hashCode);
		if (span2 == null || !subTitle.equals(span2.toString())) {
			span2 = AppUtils.buildHighlightText(context, subTitle);
			spannedCache.putSpanned(hashCode, span2);
		}
		holder.titleView.setText(span);
		holder.labelView.setText(span2);
		if (clickListener != null) {
    		holder.container.setTag(action);
    		holder.container.setOnClickListener(clickListener);
    	}
	}
	
	/**
	 * Binds an article group: first photo, optional icon prefix on the title, and a count line
	 * that depends on the group type.
	 */
	public void bindArticle(ArticleHolder holder, SearchLayoutItem layoutItem) {
		ActionTag action = (ActionTag) layoutItem.getActionTag();
		
		if (action == null) {
    		return;
    	}
		SearchWholeObject wholeObject = (SearchWholeObject) action.getValue();
		if (wholeObject == null) {
			return;
		}
		ArticleGroupObject group = wholeObject.getArticleGroup();
		
		List<PicObject> photoList = group.getPhotoes();
		// Only the first photo is used; an empty list shows the placeholder instead of loading
		// anything.
		if (!photoList.isEmpty()) {
			PicObject pic = photoList.get(0);
			// Example: a 1080-pixel-wide screen gives a 360-pixel box, and computeTargetSize gets
			// the photo's width and height, the screen width and that box, returning the size
			// passed to setImageSize.
			int itemWidth = screenSize.x / 3;
			Point p = BitmapUtil.computeTargetSize(pic.getW(),
					pic.getH(), screenSize.x, itemWidth, itemWidth);
			holder.image.setImageSize(p.x, p.y);
			Logger.loadImage(screenSize.x, 1, pic.getUrl(), holder.image);
		} else {
			holder.image.showPlaceholder();
		}
		String title;
		// When getIshighlight() returns 1 the title gets TagTextView.newIconTag in front, and that
		// prefixed text is what is turned into a span and cached.
		if (group.getIshighlight() == 1) {
			title = TagTextView.newIconTag + group.getTitle();
		} else {
			title = group.getTitle();
		}
		
		Spanned span;
		int hashCode = 0;
		hashCode = title.hashCode();
		span = spannedCache.getSpanned(hashCode);
		if (span == null || !title.equals(span.toString())) {
			span = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(hashCode, span);
		}
		holder.title.setText(span);
		
		int type = group.getType();
		ArticleGroupNumObject groupNum = group.getArticleGroupNum();
		
		// Type 1 groups show article count and formatted view count; any other type shows only the
		// view count, both via AppUtils.formatCountText.
		if (type == 1) {
			holder.subtitle.setText(context.getString(R.string.article_group_tag, 
					groupNum.getArticleNum(), 
					AppUtils.formatCountText(context, groupNum.getViewNum())));
		} else {
			holder.subtitle.setText(context.getString(R.string.article_single_tag, 
					AppUtils.formatCountText(context, groupNum.getViewNum())));
		}
		
		if (clickListener != null) {
    		holder.container.setTag(action);
    		holder.container.setOnClickListener(clickListener);
    	}
	}
	
	/**
	 * Binds a commodity result: cover, title span, hospital name as subtitle, and the price group.
	 */
	public void bindCommodity(CommodityHolder holder, SearchLayoutItem layoutItem) {
		ActionTag action = (ActionTag) layoutItem.getActionTag();
		if (action == null) {
    		return;
    	}
		
		SearchWholeObject wholeObject = (SearchWholeObject) action.getValue();
		if (wholeObject == null) {
			return;
		}
		
		CommodityObject commodity = wholeObject.getStock();
		
		PicObject pic = commodity.getCover();
		// Without a cover the default share icon resource is shown rather than a remote image.
		if (pic != null) {
			int itemWidth = screenSize.x / 3;
			Point p = BitmapUtil.computeTargetSize(pic.getW(),
					pic.getH(), screenSize.x, itemWidth, itemWidth);
			holder.image.setImageSize(p.x, p.y);
			Logger.loadImage(screenSize.x, 1, pic.getUrl(), holder.image);
		} else {
			holder.image.loadResourceId(R.drawable.base_share_default_icon);
		}
		
		HospitalPageObject hospital = commodity.getHospital();
		// Stays empty when the commodity has no hospital, so a recycled row's subtitle is cleared
		// rather than kept.
		String hospitalName = "";
		if (hospital != null) {
			hospitalName = hospital.getHospitalName();
		}
		String title = commodity.getTitle();
		
		Spanned span;
		int hashCode = 0;

		hashCode = title.hashCode();
		span = spannedCache.getSpanned(hashCode);
		if (span == null || !title.equals(span.toString())) {
			span = AppUtils.buildHighlightText(context, title);
			spannedCache.putSpanned(hashCode, span);
		}
		holder.title.setText(span);
		holder.subtitle.setText(hospitalName);
		holder.salePrice.setText(String.valueOf(commodity.getSalePrice()));
		// Equal original and sale prices hide the price group as INVISIBLE, which keeps its layout
		// space, unlike GONE.
		if (commodity.getOrigPrice() == commodity.getSalePrice()) {
			holder.priceContainer.setVisibility(View.INVISIBLE);
		} else {
			holder.priceContainer.setVisibility(View.VISIBLE);
		}
		// For example, sale 100 and max 100 pick sale_price_label, while sale 100 and max 150 pick
		// sale_price_min_label.
		if (commodity.getSalePrice() == commodity.getSalePriceMax()) {
			holder.salePriceLabel.setText(context.getString(R.string.sale_price_label));
		} else {
			holder.salePriceLabel.setText(context.getString(R.string.sale_price_min_label));
		}
		holder.origPrice.setText(context.getString(R.string.orig_price_tag, commodity.getOrigPrice()));
		
		if (clickListener != null) {
    		holder.container.setTag(action);
    		holder.container.setOnClickListener(clickListener);
    	}
	}
	
	/**
	 * Binds a tag row with the ActionTag title as plain text: no SearchWholeObject, span or cache.
	 */
	public void bindTag(FolderRowHolder holder, SearchLayoutItem layoutItem) {
		ActionTag action = (ActionTag) layoutItem.getActionTag();
		if (action == null) {
    		return;
    	}
		String tagName = action.getTitle();
		holder.nameView.setText(tagName);
		
		if (clickListener != null) {
    		holder.container.setTag(action);
    		holder.container.setOnClickListener(clickListener);
    	}
	}
	
	/**
	 * Sets only the heading text; no click listener is attached for tag titles.
	 */
	public void bindTagTitle(TitleHolder holder, SearchLayoutItem layoutItem) {
		ActionTag action = (ActionTag) layoutItem.getActionTag();
		if (action == null) {
    		return;
    	}
		String tagName = action.getTitle();
		holder.titleText.setText(tagName);
	}

}
