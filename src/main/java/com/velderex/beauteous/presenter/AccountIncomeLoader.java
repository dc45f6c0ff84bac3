/*
 * Loads paged account-income records and wraps each one in a LayoutBaseItem for IncomeAdapter. The
 * records and their layout items are kept in the base class's items and layoutItems lists, which
 * are updated side by side.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.velderex.beauteous.adapter.BaseItemAdapter;
import com.velderex.beauteous.adapter.IncomeAdapter;
import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.AccountIncomeContent;
import com.velderex.beauteous.response.MDLBaseResponse;

import java.util.ArrayList;

public class AccountIncomeLoader extends BaseListLoader<AccountIncomeObject, LayoutBaseItem> {
	
	public AccountIncomeLoader(Context mActivity) {
		super(mActivity);
	}
	
	@Override
	protected String buildUrl(int page) {
		// The page number is appended as a path segment; with page 3, "…/income" becomes
		// "…/income/3".
		String requestUrl = url+"/"+page;
		return requestUrl;
	}
	
	@Override
	protected void handleResponse(String response, Boolean refreshInfo, int pageNumber) {
		MDLBaseResponse<AccountIncomeContent> accountIncomeRespone = AppUtils.parseResponse(response, new TypeReference<MDLBaseResponse<AccountIncomeContent>>(){}.getType());
		if(accountIncomeRespone.isOk()) {
			AccountIncomeContent accountIncomeContent = accountIncomeRespone.getObj();
			ArrayList<AccountIncomeObject>  moreData = accountIncomeContent.getListData();
			
			// A false refreshInfo means a fresh load, so both lists are cleared; true appends the
			// page to what is already shown.
			if (!refreshInfo) {
				items.clear();
				layoutItems.clear();
			}

			// The empty state is shown only when nothing is listed and the page is empty. An empty
			// page after earlier data falls through and sets hasMore to false.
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
			// Any non-empty page keeps paging enabled; the first empty page stops it.
			hasMore = moreData.size() > 0 ? true : false;
			items.addAll(moreData);
			layoutItems.addAll(toLayoutItems(moreData));
			if (listView != null) {
				listView.setHasMore(hasMore);
				listView.stopRefreshing();
			}
			
		}else{
			if (listView != null) {
				listView.showError(false, accountIncomeRespone.getMessage());
			}
		}
	}
	
	@Override
	public BaseItemAdapter createAdapter() {
		return new IncomeAdapter(context, layoutItems);
	}

	@Override
	protected ArrayList<LayoutBaseItem> toLayoutItems(ArrayList<AccountIncomeObject> beauPhotos) {
		ArrayList<LayoutBaseItem> layoutItems = new ArrayList<LayoutBaseItem>();
		for (AccountIncomeObject accountIncomeObject : beauPhotos) {
			LayoutBaseItem item = new LayoutBaseItem();
			item.setmObject(accountIncomeObject);
			layoutItems.add(item);
		}
		return layoutItems;
	}
}
