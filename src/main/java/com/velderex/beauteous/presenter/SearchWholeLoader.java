/*
 * Loads whole-site search results from a single URL and maps each result to a SearchLayoutItem.
 * The layout chosen for each row depends on the result's type. The adapter is given the loader's
 * request type, which SearchResultFragment2 also reads when it routes taps.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.SearchListAdapter;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SearchWholeResponse;

import java.util.ArrayList;

public class SearchWholeLoader extends BaseListLoader<SearchWholeObject, SearchLayoutItem> {

	
	public SearchWholeLoader(Context mActivity) {
		super(mActivity);
	}
	
	@Override
	protected String buildUrl(int page) {
		// The page number is ignored, so every page request goes to the same URL.
		String requestUrl = url;
		return requestUrl;
	}
	
	@Override
	protected void handleResponse(String response, Boolean refreshInfo, int pageNumber) {
		SearchWholeResponse searchWholeResponse = AppUtils.fromJson(response, SearchWholeResponse.class);
		if(searchWholeResponse.isOk()) {
			ArrayList<SearchWholeObject>  moreData = searchWholeResponse.getObj().getListData();
			// Clearing, appending and paging are left to the base class's applyData.
			applyData(moreData, refreshInfo, pageNumber);
		}else{
			if (listView != null) {
				listView.showError(true, searchWholeResponse.getMessage());
			}
		}
	}
	
	@Override
	public BaseItemAdapter createAdapter() {
		return new SearchListAdapter(context, layoutItems, requestType);
	}

	@Override
	protected ArrayList<SearchLayoutItem> toLayoutItems(ArrayList<SearchWholeObject> products) {
		
		ArrayList<SearchLayoutItem> searchLayoutItems = new ArrayList<SearchLayoutItem>();
		for (SearchWholeObject product : products) {
			int type = product.getType();
			SearchLayoutItem item = new SearchLayoutItem();
			item.setmObject(product);
			item.setActionTag(new ActionTag(1, -1, product));
			// 按搜索结果类型选择布局
			switch (type) {
			// Result types 8, 9 and 10 map to layouts 2, 1 and 0. Any other type keeps the item's
			// default layout type.
			case 8:
				item.setType(2);
				break;
			case 9:
				item.setType(1);
				break;
			case 10:
				item.setType(0);
				break;
			default: break;
			}			
			searchLayoutItems.add(item);
		}
		return searchLayoutItems;
	}

}
