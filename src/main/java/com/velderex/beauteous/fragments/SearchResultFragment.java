/*
 * Shows whole-search results from SearchWholePresenter in a ListBaseFragment2 list; tapping a row
 * opens that result's device URL in the web activity.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.ecommerce.MaterialObject;
import com.velderex.beauteous.datamodels.listitem.SearchLayoutItem;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.SearchWholePresenter;

public class SearchResultFragment extends ListBaseFragment2 {

	@Override
	protected BaseListLoader createPresenter(Context context) {
		return new SearchWholePresenter(context);
	}


	@Override
	protected void bindAdapter() {
		// Reuses the existing adapter and asks the presenter for one only when none is set.
		if(adapter == null){
			adapter = presenter.createAdapter();
		}
		// The same adapter instance is reattached each time bindAdapter runs.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Taps during a refresh are ignored; rows whose layout item or device is null open
				// nothing.
				if (listView != null && listView.isRefreshing()) {
					return;
				} else {
					SearchLayoutItem item = (SearchLayoutItem) parent.getAdapter().getItem(pos);
					if (item != null) {
						SearchWholeObject wholeObject = (SearchWholeObject) item.getmObject();

						MaterialObject object = wholeObject.getDevice();
						if (object == null) {
							return;
						}
						BaseForwardController.toMDLWebActivity(mActivity, object.getUrl());
					}

				}
			}
		});
		// Returns the list to the top after every binding.
		scrollToTop();
	}


}
