/*
 * Lists item search results from SearchWholePresenter2; a row tap opens the item's URL in the web
 * activity, and action buttons inside rows reach clickListener through the adapter. Each button
 * carries an ActionTag holding the action type and the row's SearchWholeObject.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.SearchWholePresenter2;
import com.velderex.beauteous.views.SafeClickListener;

public class ShopListFragment extends ListBaseFragment2  {

	@Override
	protected BaseListLoader createPresenter(Context context) {
		return new SearchWholePresenter2(context);
	}


	@Override
	protected void bindAdapter() {
		// Takes the adapter from the presenter only when none is set. Action-button clicks are
		// routed to clickListener.
		if(adapter == null){
			adapter = presenter.createAdapter();
		}
		listView.setAdapter(adapter);

		adapter.setClickListener(clickListener);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Taps during a refresh do nothing; rows without a search object or item open
				// nothing.
				if (listView != null && listView.isRefreshing()) {
					return;
				} else {
					SearchLayoutItem item = (SearchLayoutItem) parent.getAdapter().getItem(pos);
					if (item != null) {
						SearchWholeObject wholeObject = (SearchWholeObject) item.getmObject();

						if (wholeObject != null && wholeObject.getItem() != null) {
							BaseForwardController.toMDLWebActivity(mActivity, wholeObject.getItem().getUrl());
						}
					}

				}
			}
		});
		scrollToTop();
	}


	/**
	 * Dispatches row action buttons by the type in the button's ActionTag; the view's tag must be
	 * an ActionTag.
	 */
	View.OnClickListener clickListener = new SafeClickListener() {
		@Override
		public void onSafeClick(View view) {
			String url;
			ActionTag tag = (ActionTag) view.getTag();
			int actionType = tag.getmActionType();
			SearchWholeObject wholeObject = (SearchWholeObject) tag.getValue();
			switch (actionType) {
				// Type 1 opens the product article list for the item id, with 0 as the last
				// argument.
				case 1:
					if(wholeObject != null && wholeObject.getItem() != null){
						ItemObject itemObject = wholeObject.getItem();
						DeepLinkRouter.openProductArticleList(getActivity(), itemObject.getItemId(),0);
					}
					break;
				// Type 2 builds the stocks URL for the item id and opens it in the web activity;
				// any other type is ignored.
				case 2:
					if(wholeObject!=null) {
						ItemObject itemObject = wholeObject.getItem();
						if(itemObject==null){
							return;
						}
						url = ApiUrls.getStocksUrl(itemObject.getItemId());
						BaseForwardController.toMDLWebActivity(mActivity,url);
					}
					break;
				default:
					break;
			}
		}

	};

}
