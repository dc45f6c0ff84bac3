/*
 * Shows a pull-to-refresh list of orders for one order type and status tab. OrderListPresenter
 * owns the orders list and the network calls. The adapter shows that same list, and the presenter
 * reports back through loadCallback, which updates the list, the empty view and error tips.
 * XListRefreshListener turns pull and scroll-to-end gestures into presenter refresh and next-page
 * calls. Item taps dispatch on the tag's type to order detail, refund, return, contact or
 * order-flow screens.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.adapter.CommodityListAdapter;
import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.ContactActionHelper;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.presenter.OrderListPresenter;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class OrderListFragment extends BaseFragment {

    XListView listView;
    OrderListPresenter dataController;
    CommodityListAdapter adapter;
    NoDataTipView noDataView;

    /**
     * Switches the presenter to another status tab and scrolls to the top. It posts a refresh so
     * the reload runs after the current UI pass. Calls made before the view exists do nothing.
     */
    public void reloadOrders(int index) {
        if (dataController != null) {
            dataController.setTabIndex(index);
        }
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A new presenter is built on every view creation, and loadCallback is set before any
        // request starts. The arguments bundle must be present.
        dataController = new OrderListPresenter(mActivity);
        dataController.setView(loadCallback);
        // A missing KEY_ORDER_TYPE gives -1. A missing KEY_ORDER_STATE_TYPE gives 0, which is the
        // first tab.
        int type = getArguments().getInt("KEY_ORDER_TYPE", -1);
        dataController.setOrderType(type);
        int statusType = getArguments().getInt("KEY_ORDER_STATE_TYPE");
        dataController.setTabIndex(statusType);

        View v = inflater.inflate(R.layout.fragment_expect_list, null);
        listView = (XListView) v.findViewById(R.id.order_list);

        // The adapter wraps the presenter's own orders list, so hideLoading only has to call
        // notifyDataSetChanged to show new data.
        adapter = new CommodityListAdapter(mActivity, dataController.getOrders());
        adapter.setClickListener(itemClickListener);
        listView.setAdapter(adapter);
        // Load-more starts off. The presenter turns it on through setLoadMoreEnabled once a page
        // arrives.
        listView.setNoMoreData();
        listView.setRefreshListener(new XListRefreshListener(this));

        noDataView = (NoDataTipView) v.findViewById(R.id.noDataView);
        noDataView.setOnClickListener(new NoDataViewClickListener(this));

        // The first refresh is posted so the list is attached before refreshNow starts the
        // presenter's load through the refresh listener.
        listView.post(new Runnable() {

            @Override
            public void run() {
                listView.refreshNow();
            }
        });
        return v;
    }

    /**
     * Cancels in-flight presenter requests so their callbacks do not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataController != null) {
            dataController.cancelRequests();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public String getFragmentName() {
        return OrderListFragment.getFragmentTag();
    }

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.OrderListFragment";
    }

    /**
     * Same as reloadOrders but keeps the current tab.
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

    /**
     * Callback through which the presenter drives the list, the empty view and the error tips.
     */
    OrderListPresenter.OrderListView loadCallback = new OrderListPresenter.OrderListView() {

        @Override
        public void showLoading() {
            if (noDataView != null) {
                noDataView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onError(int errorCode, boolean displayNoDataView, String mex) {
            if (isRemoving()) {
                return;
            }
            switch (errorCode) {
                case -1: {
                    if (TextUtils.isEmpty(mex)) {
                        showTip(R.string.error_network_tip);
                    } else {
                        showTip(mex);
                    }
                }
                    break;
                case -999:
                    showTip(R.string.error_has_not_network);
                    break;
                case -100:
                    showTip(R.string.error_network_exception);
                    break;
            }
            listView.stopRefresh();
            listView.stopLoadMore();
            if (displayNoDataView) {
                // A null custom tip makes showWithType(2) use its default wording.
                noDataView.setCustomTip(null);
                noDataView.showWithType(2);
            }
        }

        @Override
        public void hideLoading() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Tabs 0 to 3 each get their own empty-state tip. Any other tab index keeps whatever tip
        // was set before. Load-more is also switched off.
        @Override
        public void showEmpty() {
            if (listView != null) {
                listView.setNoMoreData();
                if (noDataView != null) {
                    switch (dataController.getTabIndex()) {
                        case 0:
                            noDataView.setCustomTip(mActivity
                                    .getString(R.string.order_list_tab1_no_result));
                            break;

                        case 1:
                            noDataView.setCustomTip(mActivity
                                    .getString(R.string.order_list_tab2_no_result));
                            break;

                        case 2:
                            noDataView.setCustomTip(mActivity
                                    .getString(R.string.order_list_tab3_no_result));
                            break;

                        case 3:
                            noDataView.setCustomTip(mActivity
                                    .getString(R.string.order_list_tab4_no_result));
                            break;
                        default:
                            break;
                    }
                    noDataView.showWithType(1);
                }
            }
        }

        // Returns true only while the fragment is being removed. Otherwise, as a side effect, it
        // stops both list animations and closes the loading dialog before returning false.
        @Override
        public boolean isDetached() {
            if (isRemoving()) {
                return true;
            }
            listView.stopLoadMore();
            listView.stopRefresh();
            closeLoading();
            return false;
        }

        // The flag is passed unchanged to setLoadMoreFinished.
        @Override
        public void setLoadMoreEnabled(boolean enabled) {
            if (listView != null) {
                listView.setLoadMoreFinished(enabled);
            }
        }
    };

    /**
     * Taps are ignored during a refresh because the orders list may be replaced underneath. The
     * tag gives the order position and which button was tapped.
     */
    SafeClickListener itemClickListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            if (listView != null && listView.isRefreshing()) {
                return;
            }
            CommodityListAdapter.ItemTag t = (CommodityListAdapter.ItemTag) v.getTag();
            if (t == null) {
                return;
            }
            // The position indexes the presenter's list, which is the same list the adapter shows.
            OrderObject obj = dataController.getOrders().get(t.position);
            switch (t.type) {
                case 1:
                    ECForwardController.toOrderDetail(mActivity, obj.getOrderId(), obj.getStatus(),
                            false);
                    break;
                case 3:
                    // A refund button status of -1 shows its description in a dialog instead of
                    // opening the refund form.
                    if (obj.getRefundBtn().getStatus() == -1) {
                        showDialog(obj.getRefundBtn().getDesc());
                    } else {
                        ECForwardController.toSubmitRefund(getActivity(), obj);
                    }
                    break;
                case 2:
                    AnalyticsHelper.trackEvent(getActivity(), "myorder_Wbeauty");
                    // A favor value of 0 opens the publish screen for the order. Any other value
                    // opens the return submission.
                    if (obj.getCashbackBtn().getFavor() == 0) {
                        DeepLinkRouter.openPublishBeautify(getActivity(), obj.getOrderId());
                    } else {
                        ECForwardController.toSubmitReturn(mActivity, obj.getOrderId());
                    }
                    break;
                case 4:
                    AnalyticsHelper.trackEvent(getActivity(), "myorder_order");
                    ContactActionHelper actionHelper = new ContactActionHelper(mActivity);
                    ContactObject contact = obj.getShopContact();
                    // The shop contact is used when it has a telephone number. Otherwise the mdl
                    // contact is offered if present, and with neither, nothing is shown.
                    if (contact != null && !TextUtils.isEmpty(contact.getTelephone())) {
                        actionHelper.showCallDialog(contact);
                    } else {
                        contact = obj.getMdlContact();
                        if (contact != null) {
                            actionHelper.showCallDialog(contact);
                        }
                    }
                    break;
                case 0:
                    ECForwardController.toOrderFlow(mActivity, obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any exception while building or showing the dialog is caught and printed, so a failure
     * cannot crash the click handler.
     */
    private void showDialog(String errorMessage) {
        try {
            CommonDialog cd = new CommonDialog(getActivity(), R.style.mdlCommonDialogStyle, 0);
            cd.setTexts(getString(R.string.normalCommonDialog_title), errorMessage, "知道了", null);
            cd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
