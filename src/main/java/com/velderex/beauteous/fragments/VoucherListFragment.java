/*
 * Shows one tab of the voucher list in a pull-to-refresh XListView, with a NoDataTipView for empty
 * and error states. onCreateView creates VoucherListPresenter with the tab index taken from the
 * arguments, wires the list, adapter and listeners, then posts a refresh. The presenter reports
 * back through the VoucherView callbacks, which update the adapter, stop the loading indicators
 * and pick the empty or error tip. selectTab and scrollToTopAndRefresh post new refreshes, and
 * onDestroy cancels pending requests.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter.OrderAdapter;
import com.velderex.beauteous.presenter.VoucherListPresenter;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class VoucherListFragment extends BaseFragment {
    VoucherListPresenter presenter;
    OrderAdapter adapter;
    XListView listView;
    NoDataTipView noDataView;

    /**
     * The tab is set before the refresh is posted, so the refresh loads the new tab. The refresh
     * runs later from the list's message queue, after the scroll to the top. Each step is skipped
     * while its object is still null.
     */
    public void selectTab(int tabIndex) {
        if (presenter != null) {
            presenter.setTabIndex(tabIndex);
        }
        if (listView != null) {
            listView.setSelection(0);
            listView.post(new Runnable(){
                @Override
                public void run() {
                    listView.refreshNow();
                }
            });
        }
    }

    VoucherListPresenter.VoucherView voucherView = new VoucherListPresenter.VoucherView() {
        @Override
        public boolean isDetached() {
            if (isRemoving()) {
                return true;
            }
            listView.stopLoadMore();
            listView.stopRefresh();
            return false;
        }

        @Override
        public void notifyDataChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showToast(int resId) {
            showTip(resId);
        }

        @Override
        public void showEmpty() {
            if (listView != null) {
                // Marks the list as having no more data before the empty tip appears. Tabs 0 to 3
                // name unused, used, refunded or all vouchers; any other index keeps the tip set
                // before.
                listView.setNoMoreData();
                if (noDataView != null) {
                    // empty-state tip depends on the voucher tab
                    switch (presenter.getTabIndex()) {
                        case 0:
                            noDataView.setCustomTip(mActivity.getString(R.string.voucher_empty_unused));
                            break;
                        case 1:
                            noDataView.setCustomTip(mActivity.getString(R.string.voucher_empty_used));
                            break;
                        case 2:
                            noDataView.setCustomTip(mActivity.getString(R.string.voucher_empty_refunded));
                            break;
                        case 3:
                            noDataView.setCustomTip(mActivity.getString(R.string.voucher_empty_all));
                            break;
                        default:
                            break;
                    }
                    noDataView.showWithType(1);
                }
            }
        }

        @Override
        public void onError(int errorCode, boolean isRefresh, String errorMessage) {
            if(isRemoving()) {
                return;
            }
            // Code -1 shows the server message, or the generic network tip when it is empty; -999
            // and -100 have fixed tips. Other codes show no tip but still stop the indicators.
            switch (errorCode) {
                case -1:
                    if (TextUtils.isEmpty(errorMessage)) {
                        showTip(R.string.error_network_tip);
                    } else {
                        showTip(errorMessage);
                    }
                    break;
                case -999:
                    showTip(R.string.error_has_not_network);
                    break;
                case -100:
                    showTip(R.string.error_network_exception);
                    break;
                default:
                    break;
            }

            listView.stopRefresh();
            listView.stopLoadMore();

            // Only a failed refresh shows the error view, as type 2 with the custom tip cleared; a
            // failed load-more keeps the items already loaded.
            if (isRefresh) {
                noDataView.setCustomTip(null);
                noDataView.showWithType(2);
            }
        }

        @Override
        public void setLoadMoreEnabled(boolean enable) {
            if (listView != null) {
                listView.setLoadMoreFinished(enable);
            }
        }

        @Override
        public void hideNoData() {
            if (noDataView != null) {
                noDataView.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        presenter = new VoucherListPresenter(mActivity);
        presenter.setView(voucherView);
        // The fragment must be created with arguments; a missing "KEY_VOUCHER_TYPE" key reads as
        // tab 0, the Bundle.getInt default.
        presenter.setTabIndex(getArguments().getInt("KEY_VOUCHER_TYPE"));

        View rootView = inflater.inflate(R.layout.fragment_order_list, null);

        listView = (XListView) rootView.findViewById(R.id.listView);

        listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnItemLongClickListener(new OperationDialogListener(this));

        adapter = new OrderAdapter(mActivity, presenter.getVouchers());
        listView.setAdapter(adapter);
        // Load-more stays off until the presenter changes it through setLoadMoreEnabled.
        listView.setNoMoreData(); // init begin with no more data


        listView.setRefreshListener(new XListViewCallback(this));

        noDataView = (NoDataTipView) rootView.findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new RefreshClickListener(this));

        // The first refresh is posted so that it runs after onCreateView has returned the view,
        // not during it.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.refreshNow();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in onCreateView; pending requests are cancelled when
        // the fragment is destroyed.
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Does the same as selectTab without changing the tab: it scrolls to the top and then posts a
     * refresh.
     */
    public void scrollToTopAndRefresh() {
        if (listView != null) {
            listView.setSelection(0);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.refreshNow();
                }
            });
        }
    }

    public static String getFragmentTag() {
        return VoucherListFragment.class.getName();
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }
}
