/*
 * Feeds a ListView of article layout items by handing every row to one ItemViewFactory, chosen by
 * the item's type code. The factory is created with the list position given to the constructor. It
 * also receives the click listener and footer state forwarded from this adapter, and is freed
 * through release().
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter3.ItemViewFactory;
import com.velderex.beauteous.datamodels.listitem.ArticleLayoutItemNew;

import java.util.ArrayList;

public class ArticleListAdapter extends BaseItemAdapter<ArticleLayoutItemNew> {

	private ItemViewFactory factory;

	public ArticleListAdapter(Context context, ArrayList<ArticleLayoutItemNew> items, int position) {
		super(context, items);
		factory = new ItemViewFactory(context);
		factory.setPosition(position);
	}

	/**
	 * Only the factory is released here.
	 */
	@Override
	public void release() {
		if(factory != null){ 
			factory.release();
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleLayoutItemNew item = items.get(position);
		int type = item.getType();
		// Type codes map to factory builders: 1 item, 6 detail, 2 summary, 3 group, 5 header, 4
		// article view; header and detail rows also receive the row count, and unlisted codes hand
		// back convertView as received.
		switch (type) {
		case 1:
			convertView = factory.getArticleItemView(parent, convertView,
					position, item);
			break;
		case 6:
			convertView = factory.getArticleDetailView(parent, convertView,
					position, item, getCount(), true);
			break;
		case 2:
			convertView = factory.getArticleSummaryView(parent, convertView,
					position, item);
			break;
		case 3: // Article Group
			convertView = factory.getArticleGroupView(parent, convertView,
					position, item);
			break;
		case 5:{
			convertView = factory.getHeaderItemView(parent, convertView,
					position, item, getCount());
		}
			break;
		case 4: // 文集
			convertView = factory.getArticleView(parent, convertView, position,
					item);
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Forwards the footer flag to the factory as its enabled state.
	 */
	public void setFooterVisible(boolean visible) {
		factory.setEnabledState(visible);
	}
	
	@Override
	public void setClickListener(OnClickListener l) {
		this.clickListener = l;
		clickListener = l;
		if(factory!=null){
			factory.setOnClickListener(l);			
		}
	}

	/**
	 * ListView needs each getItemViewType value, here the item's type code from the base class, to
	 * fall below this count; codes 1 to 6 do.
	 */
	public int getViewTypeCount() {
		return 10;
	}
}
