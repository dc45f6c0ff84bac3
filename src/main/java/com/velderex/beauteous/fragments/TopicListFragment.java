/*
 * Topic list screen: a list fragment loaded by a LocationTopicListLoader, with a 10dp blank header
 * view, whose row taps are passed to a BlockItemClickHandler.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.controllers.BlockItemClickHandler;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.LocationTopicListLoader;
import com.qiyukf.unicorn.R;

/**
 * 专题列表
 */
public class TopicListFragment extends ListBaseFragment2 {

	private BlockItemClickHandler itemController;

	@Override
	protected void bindAdapter() {
		// A new click handler is made on each bind, but the presenter creates an adapter only when
		// none exists yet, so binding again reuses the current adapter.
		itemController = new BlockItemClickHandler(mActivity);

		if (adapter == null) {
			adapter = presenter.createAdapter();
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Taps while the list is refreshing are ignored.
				if (listView != null && listView.isRefreshing())
					return;
				// The item is read from the parent's adapter, which includes the header, so
				// positions line up with the rows; the blank header carries no item, so tapping it
				// yields null and does nothing.
				LayoutBaseItem item = (LayoutBaseItem) parent.getAdapter()
						.getItem(position);
				if (item != null) {
					BlockItemObject blockItemObject = (BlockItemObject) item.getmObject();
					if (blockItemObject != null) {
						itemController.handleBlockItem(blockItemObject);
					}
				}
			}
		});
		scrollToTop();
	}

	@Override
	protected BaseListLoader createPresenter(Context context) {
		return new LocationTopicListLoader(context);
	}

	@Override
	public void addHeader() {
		blankView = LayoutInflater.from(mActivity).inflate(
				R.layout.item_blank_10dp_view, null, false);
		listView.addHeaderView(blankView);
	}

	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.TopicListFragment";
	}
}
