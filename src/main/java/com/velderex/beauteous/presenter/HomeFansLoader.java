/*
 * Loads paged experience groups, optionally filtered by an effect id taken from the arguments.
 * Each group becomes a HomeFansLayoutItem for LayoutItemAdapter. Groups with both before and after
 * photos get the two-image layout; the others get the single-image layout.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.Bundle;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.LayoutItemAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.HomeFansLayoutItem;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.HomeFansRespone;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFansLoader extends BaseListLoader<ArticleGroupObject, LayoutBaseItem> {

	/**
	 * Set in onArgumentsRead; -1 when the argument is absent, which means no filter.
	 */
	private long effectId;
	
	public HomeFansLoader(Context mActivity) {
		super(mActivity);
	}

	@Override
	protected String buildUrl(int page) {
		return ApiUrls.getExperiencesGroupUrl(page);
	}
	
	@Override
	protected HashMap<String, String> buildParams(int page) {
		HashMap<String, String> params = null;
		params = new HashMap<String, String>();
		// 效果分类 Id
		if (effectId != -1) {
			params.put("effectId", String.valueOf(effectId));
		}
		return params;
	}

	@Override
	protected void handleResponse(String response, Boolean refreshInfo, int pageNumber) {
		HomeFansRespone homeFansRespone = AppUtils.fromJson(response, HomeFansRespone.class);
		if(homeFansRespone.isOk()) {
			ArrayList<ArticleGroupObject>  moreData = homeFansRespone.getObj().getListData();
			
			// A false refreshInfo starts over by clearing both lists; true appends.
			if (!refreshInfo) {
				items.clear();
				layoutItems.clear();
			}
		
			if (items.isEmpty()) {
				if (moreData.size() == 0) {
					if (listView != null) {
						listView.stopRefreshing();
						listView.showEmptyView();
						listView.showEmptyState(1);
					}
					return;
				}
			}
			
			if (listView != null) {
				listView.showLoading();
			}
		
			this.pageNumber = pageNumber;
			hasMore = moreData.size() > 0 ? true : false;
			items.addAll(moreData);
			// The layout items come from addBloggerArticle, which also needs refreshInfo to place
			// the top margin.
			layoutItems.addAll(addBloggerArticle(moreData, refreshInfo));
			if (listView != null) {
				listView.setHasMore(hasMore);
				listView.stopRefreshing();
			}
		}else{
			if (listView != null) {
				listView.showError(true, homeFansRespone.getMessage());
			}
		}
	}
	
	private ArrayList<LayoutBaseItem> addBloggerArticle(ArrayList<ArticleGroupObject> groups, Boolean refreshInfo) {
		
		ArrayList<LayoutBaseItem> groupItems = new ArrayList<LayoutBaseItem>();
		
		for (int i=0; i<groups.size(); i++) {
			ArticleGroupObject group = groups.get(i);
			HomeFansLayoutItem item = new HomeFansLayoutItem();
			PicObject afterPic = group.getAfterPhoto();
			PicObject beforePic = group.getBeforePhoto();
			
			// 有前后对比图时使用双图布局，否则用单图布局
			if ((afterPic != null) && (beforePic != null)) {
				// Type 6 needs both photos; a group missing either one gets type 5.
				item.setType(6);
			} else {
				item.setType(5);
			}
			item.setmObject(group);
			// Only the first item of a fresh load gets a top margin; for example, item 0 of an
			// appended page gets none.
			item.setShowTopMargin(!refreshInfo && (i == 0) );
			groupItems.add(item);
		}
		
		return groupItems;
	}

	@Override
	public BaseItemAdapter createAdapter() {
		return new LayoutItemAdapter(context, layoutItems);
	}

	@Override
	protected ArrayList<LayoutBaseItem> toLayoutItems(
			ArrayList<ArticleGroupObject> moreData) {
		return null;
	}

	@Override
	protected void onArgumentsRead(Bundle arguments) {
		effectId = arguments.getLong("effectId", -1L);
	}
}
