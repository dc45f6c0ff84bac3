/*
 * Shows a withdrawal history list that loads page by page. onCreate binds the header and list
 * views, creates the presenter, attaches historyCallback, builds the adapter over the presenter's
 * getItems() list, and starts one refresh after layout. Pull-to-refresh asks the presenter for
 * page 1, and load-more asks for the next page. The presenter reports back through
 * historyCallback, which shows toasts, notifies the adapter, stops the list's loading indicators
 * and swaps the list for the no-data view. Changes to the items appear on screen only after
 * notifyDataChanged reaches the adapter.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.adapter.WithdrawHistoryAdapter;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.WithdrawHistoryPresenter;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class GetIncomHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_income_history);
        // initViews must run first because it assigns listView and noDataView, which the adapter
        // binding and the posted refresh below dereference.
        initViews();
        historyManager = new WithdrawHistoryPresenter(getContext());
        historyManager.setListener(historyCallback);
        adapter = new WithdrawHistoryAdapter(getContext(), historyManager.getItems());
        listView.setAdapter(adapter);
        // post defers refreshNow until the main thread's queue reaches it, after onCreate has
        // returned and the view hierarchy is set up.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.refreshNow();
            }
        });
    }

    WithdrawHistoryPresenter historyManager;
    WithdrawHistoryAdapter adapter;
    protected void initViews() {
        ItemViewHolder vh = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        vh.showHeaderTextRes(R.string.withdraw_history_title);
        vh.showLeftIcon(R.drawable.btn_back_selector);
        vh.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = (XListView)findViewById(R.id.hospital_list);
        listView.setRefreshListener(refreshListener);
        // Load-more starts in the no-more-data state; the presenter changes it later through
        // setLoadMoreEnabled.
        listView.setNoMoreData();
        noDataView = (NoDataTipView) findViewById(R.id.noDataView);
        // Undoes what setEmptyVisible did: the list is shown again, the tip is hidden, and loading
        // restarts from the first page.
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                listView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                listView.refreshNow();
            }
        });
    }
    XListView listView;
    NoDataTipView noDataView;

    /**
     * Both callbacks check for a null presenter because this listener is attached inside
     * initViews, before onCreate assigns historyManager.
     */
    XListView.XListViewRefreshListener refreshListener = new XListView.XListViewRefreshListener() {

        @Override
        public void onLoadMore() {
            if (historyManager != null) {
                historyManager.loadNextPage();
            }
        }

        @Override
        public void onRefresh() {
            if (historyManager != null) {
                historyManager.loadPage(1);
            }
        }
    };

    WithdrawHistoryPresenter.WithdrawHistoryView historyCallback = new WithdrawHistoryPresenter.WithdrawHistoryView() {
        @Override
        public void showError(String msg) {
            GetIncomHistoryActivity.this.showToast(msg);
        }

        @Override
        public void notifyDataChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showErrorRes(int msgResId) {
            GetIncomHistoryActivity.this.showToastRes(msgResId);
        }

        // Besides reporting whether the activity is alive, this stops both the refresh and the
        // load-more indicators as a side effect. A finishing activity returns false without
        // touching the views.
        @Override
        public boolean isAttached() {
            if (isFinishing()) {
                return false;
            }
            if (listView != null) {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
            return true;
        }

        @Override
        public void setLoadMoreEnabled(boolean enabled) {
            if (listView != null) {
                listView.setLoadMoreFinished(enabled);
            }
        }

        // The list is hidden in both cases. With true, the empty-history text is shown with
        // display type 1; with false, the tip text is cleared and type 2 is used. Only the no-data
        // view's click handler makes the list visible again.
        @Override
        public void setEmptyVisible(boolean emptyVisible) {
            listView.setVisibility(View.INVISIBLE);
            if (emptyVisible) {
                noDataView.setCustomTip(getString(R.string.withdraw_history_empty));
                noDataView.showWithType(1);
            } else {
                noDataView.setCustomTip("");
                noDataView.showWithType(2);
            }
        }
    };

}
