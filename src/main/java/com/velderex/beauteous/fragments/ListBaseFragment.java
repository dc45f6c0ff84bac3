package com.velderex.beauteous.fragments;

import android.content.Context;

import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.OrderListPresenter;
import com.velderex.beauteous.presenter.OrderListPresenter2;

import java.util.HashMap;

/**
 * Paged order list from the "get_url_key" url, filtered by request params. The id the server
 * reports with each page goes to the OrderIdListener.
 */
public class ListBaseFragment extends ListBaseFragment2 {

    private OrderListPresenter.OrderIdListener orderIdListener;

    /**
     * May be set before the fragment is created; the loader gets it when it is made.
     */
    public void setOrderIdListener(OrderListPresenter.OrderIdListener listener) {
        this.orderIdListener = listener;
        if (presenter != null) {
            ((OrderListPresenter2) presenter).setListener(listener);
        }
    }

    @Override
    protected BaseListLoader createPresenter(Context context) {
        OrderListPresenter2 orderListPresenter = new OrderListPresenter2(context);
        orderListPresenter.setListener(orderIdListener);
        return orderListPresenter;
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        scrollToTop();
    }

    public void setRequestParams(HashMap<String, String> params) {
        ((OrderListPresenter2) presenter).setParams2(params);
    }

    /**
     * Loads the list again from the top.
     */
    public void reloadList() {
        scrollToTop();
    }
}
