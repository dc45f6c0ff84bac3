/*
 * Shows a pull-to-refresh message list whose data, paging and adapter all belong to
 * DialogMsgPresenter. The activity gives the presenter a DialogMsgView callback, and the presenter
 * uses it to toggle load-more, show or hide the no-data tip, redraw the adapter, stop the list's
 * loading indicators and open the detail or privacy screens. Pull gestures, taps on the no-data
 * tip, item clicks and long clicks all go back to the presenter. In onCreate the views must be
 * assigned before presenter.init(), because several callback methods use noDataView without a null
 * check.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;

import com.velderex.beauteous.adapter.MessageAdapter;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.DialogMsgLayoutItem;
import com.velderex.beauteous.presenter.DialogMsgPresenter;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class MyMsgActivity extends BaseActivity {

	protected XListView listView;
	
	protected NoDataTipView noDataView;

	private Context context;

	MessageAdapter adapter;
	
	private ItemViewHolder titleBar;
	
	DialogMsgPresenter presenter;

	/**
	 * Pull-down goes to presenter.refresh() and pull-up to presenter.loadMore(); the list does no
	 * loading of its own.
	 */
	XListView.XListViewRefreshListener pullListener = new XListView.XListViewRefreshListener() {
		
		@Override
		public void onLoadMore() {
			if (presenter != null) {
				presenter.loadMore();
			}
		}
		
		@Override
		public void onRefresh() {
			if (presenter != null) {
				presenter.refresh();
			}
		}
	};

	protected DialogMsgPresenter.DialogMsgView callback = new DialogMsgPresenter.DialogMsgView() {

		@Override
		public void showMessage(String message) {
			MyMsgActivity.this.showToast(message);
		}

		@Override
		public void setLoadMoreEnabled(boolean enabled) {
			// The flag is inverted for the list: enabled true becomes setLoadMoreFinished(false),
			// which keeps pull-up paging active.
			XListView list = listView;
			if (list != null)
				list.setLoadMoreFinished(!enabled);
		}

		@Override
		public void showNoDataTip(int flag) {
			noDataView.showTipType(flag);
		}

		@Override
		public void refreshAdapter() {
			if (listView != null) {
				// Posting runs notifyDataSetChanged on the main thread after the current work,
				// whichever thread the presenter calls from.
				listView.post(new Runnable() {

					@Override
					public void run() {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}

					}
				});
			}
		}

		@Override
		public void finishLoading() {
			if (listView != null)
				listView.setNoMoreData();
		}

		@Override
		public boolean isActivityFinishing() {
			return isFinishing();
		}

		@Override
		public void resetListState() {
			XListView list = listView;
			if (list != null) {
				list.stopLoadMore();
				list.stopRefresh();
			}

		}

		@Override
		public void hideNoDataTip() {
			noDataView.setVisibility(View.INVISIBLE);
		}

		@Override
		public void showError(boolean showError) {
			showNetworkError(showError);
		}
		
		@Override
		public void openMsgDetail(Context context, String from, int type) {
			// The Context argument is ignored; the activity's own context field is passed instead.
			SNSForwardController.toMsgDetailList(MyMsgActivity.this.context, from, type);
		}
		
		@Override
		public void openPrivacy(Context context, UserInfoObject from) {
			SNSForwardController.goToPrivicyActivity(MyMsgActivity.this.context, from);
			
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_my_msg_new);
		context = this;
		
		// The callback is attached first; init runs once the views below are assigned, since its
		// first load reports to them at once.
		presenter = new DialogMsgPresenter(this);
		presenter.setListener(callback);

		titleBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
		titleBar.hideRight();
		titleBar.showLeftIcon(R.drawable.btn_back_selector);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.showHeaderTextRes(R.string.my_msg_title);
		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		noDataView = (NoDataTipView) findViewById(R.id.noDataView);
		noDataView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the no-data tip retries by refreshing from the start.
				presenter.refresh();
			}
		});

		listView = (XListView) findViewById(R.id.list);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setFadingEdgeLength(0);
		listView.setFooterDisabled(true);
		// The list starts with load-more finished and no more data; the presenter turns paging
		// back on through setLoadMoreEnabled once it has a page.
		listView.setLoadMoreFinished(true);
		listView.setFadingEdgeLength(0);
		listView.setRefreshListener(pullListener);
		listView.setNoMoreData();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position includes the header rows, and getItemAtPosition resolves it through
				// the wrapped adapter, so the item matches the tapped row.
				if (adapter != null) {
					presenter.onItemClick((DialogMsgLayoutItem) parent.getItemAtPosition(position));
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				XListView list = listView;
				// A long press while the list is still scrolling is not consumed, so it opens no
				// delete dialog.
				if (list != null && list.scrollState() != OnScrollListener.SCROLL_STATE_IDLE) {
					return false;
				}
				
				// The press counts as handled only when the presenter actually shows a delete
				// dialog for that item.
				if (presenter.showDeleteDialog((DialogMsgLayoutItem) parent.getItemAtPosition(position))) {
					return true;
				}
				
				return false;
			}
		});
		View mtabLayout = LayoutInflater.from(this).inflate(R.layout.layout_blank_area_10dp, null);
		// The blank spacer is added before setAdapter, which older ListView versions require;
		// isSelectable false keeps it from firing item clicks.
		listView.addHeaderView(mtabLayout, null, false);
		if (adapter == null) {
			adapter = presenter.getAdapter();
		}
		listView.setAdapter(adapter);
		
		listView.setRefreshListener(pullListener);
		listView.post(new Runnable() {
			
			@Override
			public void run() {
				XListView list = listView;
				if (list != null) {
					// Posted so it runs after the first layout; it places position 1 flush with
					// the top edge.
					list.setSelectionFromTop(1, 0);
				}
			}
		});
		presenter.init();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows on return so that changes made while the screen was away show up.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * ret true gives the network-exception toast and false gives the no-network toast. Both cases
	 * stop the refresh and load-more indicators, and tip type 2 appears only if the presenter
	 * holds no data, so rows already shown stay visible.
	 */
	protected void showNetworkError(boolean ret) {
		if (ret) {
			showToastRes(R.string.error_network_exception);
		} else {
			showToastRes(R.string.error_has_not_network);
		}
		XListView list = listView;
		if (list != null) {
			list.stopLoadMore();
			listView.stopRefresh();
		}
		DialogMsgPresenter p = presenter;
		if (p != null && p.isDataEmpty()) {
			noDataView.showTipType(2);
		}
	}

}
