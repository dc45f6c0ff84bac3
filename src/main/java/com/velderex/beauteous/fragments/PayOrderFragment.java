/*
 * Pending-payment screen built on OrderPayBaseFragment. It reads the order passed in its arguments
 * and fills in the coupon list, instalment info, amount and product title. The pay button sends at
 * most one create-pay-code request per resume, gated by the inherited loadFailed flag: onResume
 * sets it and a click clears it before sending. Whenever the page is resumed or shown again, the
 * listener is told page state 1.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.StagingInfoObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

/**
 * Desc: 待付款的界面
 */

public class PayOrderFragment extends OrderPayBaseFragment {
    OrderObject order;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The order must be passed under KEY_ORDER; everything below reads from it.
        order = (OrderObject) getArguments().getSerializable("KEY_ORDER");
        View view = inflater.inflate(R.layout.fragment_pay_order, null);

        initCouponList(view);

        // For detail type 2 the coupon list is still built but disabled.
        if (order.getDetailType() == 2) {
            setCouponEnabled(false);
        }

        // The amount stays in cents and goes to both resetPayTypeIfUnselected and formatYuan,
        // which produces the displayed text.
        int discountCent = order.getMoneyCent();
        StagingInfoObject mStagingInfo = order.getStagingInfo();

        setStagingInfo(mStagingInfo);
        resetPayTypeIfUnselected(discountCent);

        TextView payOrderAmount = (TextView) view.findViewById(R.id.pay_order_amount_view);
        TextView tv_discount_product_name = (TextView) view.findViewById(R.id.tv_discount_product_name);
        payOrderAmount.setText(AppUtils.formatYuan(discountCent));
        // The product title is filled only when the SKU has stock info; otherwise the layout's own
        // text stays.
        if (order.getSku().getStock() != null) {
            tv_discount_product_name.setText(order.getSku().getStock().getTitle());
        }

        View payBtn = view.findViewById(R.id.pay_order_button);
        payBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The flag is cleared before sending, so further taps do nothing until onResume
                // sets it again.
                if (loadFailed) {
                    loadFailed = false;
                    sendCreatePayCode(order.getPayBtn().getDetailType(), order.getOrderId());
                }
            }
        });

        return view;
    }

    @Override
    protected void setupTitleBar(ItemViewHolder vh) {
        vh.showHeaderTextRes(R.string.pay_order_title);
        vh.showLeftIcon(R.drawable.btn_back_selector);
        vh.hideRight();
        vh.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page state 1 is re-sent when the fragment becomes visible again, matching what onResume
        // does.
        if (listener != null && !hidden) {
            listener.setPageState(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the pay button each time the page comes back to the foreground.
        loadFailed = true;
        if (listener != null) {
            listener.setPageState(1);
        }
    }

    public static String getFragmentTag() {
        return PayOrderFragment.class.getName();
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }


}
