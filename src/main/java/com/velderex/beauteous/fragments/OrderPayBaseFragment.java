/*
 * Base for order payment screens. It loads the usable coupons, picks one and sends a pay-code
 * request. Subclasses supply the coupon URL, request parameters and coupon type through
 * overridable hooks. A coupon response fills coupons and auto-selects the one worth the most. The
 * selected index is kept in the arguments bundle under KEY_SELECT_COUNT_ID, which
 * SelectCouponFragment also receives. bindViews, and initCouponList before the staging methods,
 * must run before the coupon and payment methods, and the arguments bundle must exist.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.activities.OrderFlowActivity;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.ecommerce.PayCodeObject;
import com.velderex.beauteous.datamodels.ecommerce.StagingInfoObject;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.CouponListContent;
import com.velderex.beauteous.response.CouponListResponse;
import com.velderex.beauteous.response.CreatePayCodeResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.StagingAdapter;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class OrderPayBaseFragment extends BaseHeaderFragment {

    /**
     * Receives the order id and the final start-pay call. It is also handed on to
     * SelectCouponFragment.
     */
    protected OrderFlowActivity.PayCallback listener;

    protected TextView couponValueView;
    protected TextView couponSummaryView;
    protected TextView mobileView;
    protected TextView phoneHintView;

    protected View couponArrowView;
    protected View couponContainerView;

    /**
     * Set when a pay-code request fails or the server rejects it.
     */
    protected boolean loadFailed = false;

    StagingAdapter stagingAdapter;
    protected LinearLayout couponLayout;

    /**
     * Null until a coupon response arrives. Set back to null at the start of every load.
     */
    protected ArrayList<CouponObject> coupons;

    /**
     * Index of the option chosen in the staging adapter. It is sent as thirdpartType and passed to
     * startPay.
     */
    protected int payType = 0;

    /**
     * A non-empty list enables the row and shows the coupon count. A null or empty list disables
     * it.
     */
    protected void updateCouponSummary() {
        if (coupons != null && !coupons.isEmpty()) {
            setCouponEnabled(true);
            couponValueView.setText(mActivity.getString(R.string.select_coupon_summary,
                    coupons.size()));
        } else {
            setCouponEnabled(false);
        }
    }

    public void setListener(OrderFlowActivity.PayCallback listener) {
        this.listener = listener;
    }

    /**
     * Must run before any other coupon method, because they all use these views. The row starts
     * disabled until coupons load.
     */
    protected void bindViews(View v) {
        couponValueView = (TextView) v.findViewById(R.id.order_pay_value);
        couponSummaryView = (TextView) v.findViewById(R.id.order_pay_summary);

        couponContainerView = v.findViewById(R.id.wallet_item_container);
        couponArrowView = v.findViewById(R.id.order_pay_arrow);

        setCouponEnabled(false);
    }

    /**
     * The adapter produces a single item view holding all options. Each option's tag is its
     * Integer index, which updates both the adapter's selection and payType. Option 0 is the
     * default.
     */
    protected void initCouponList(View v) {
        couponLayout = (LinearLayout) v.findViewById(R.id.laylayout_paytype);
        stagingAdapter = new StagingAdapter(mActivity);
        couponLayout.removeAllViews();
        View itemView = stagingAdapter.getView(null, couponLayout);
        couponLayout.addView(itemView);
        stagingAdapter.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                stagingAdapter.selectOption(((Integer) v.getTag()).intValue());
                payType = ((Integer) v.getTag()).intValue();
            }
        });
        stagingAdapter.selectOption(0);
        payType = 0;
    }

    /**
     * When updatePrice returns false for this period count while option 4 is chosen, the choice
     * falls back to option 0.
     */
    protected void resetPayTypeIfUnselected(int selectPeriodCount) {
        if (!stagingAdapter.updatePrice(selectPeriodCount) && payType == 4) {
            stagingAdapter.selectOption(0);
            payType = 0;
        }
    }

    /**
     * A single coupon is selected as index 0. Otherwise the coupon with the largest getBillsCent
     * wins, and the strict comparison keeps the first one on ties. For example, amounts 500, 1000,
     * 1000 select index 1. If no amount is above 0, index 0 stays selected.
     */
    protected void autoSelectCoupon() {
        if (coupons != null && !coupons.isEmpty()) {
            if (coupons.size() == 1) {
                getArguments().putInt("KEY_SELECT_COUNT_ID", 0);
                showSelectedCoupon();
            } else {
                int size = coupons.size();
                int whichMaxCoupon = 0;
                int maxBill = 0;
                for (int i = 0; i < size; i++) {
                    CouponObject coupon = coupons.get(i);
                    if (maxBill < coupon.getBillsCent()) {
                        maxBill = coupon.getBillsCent();
                        whichMaxCoupon = i;
                    }
                }
                getArguments().putInt("KEY_SELECT_COUNT_ID", whichMaxCoupon);
                showSelectedCoupon();
            }
        }
    }

    /**
     * Default hook passed to SelectCouponFragment as "LastState".
     */
    protected int getCouponType() {
        return -1;
    }

    /**
     * Default hooks give empty parameters and an empty URL. Subclasses override them for the
     * coupon request.
     */
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    protected String getRequestUrl() {
        return "";
    }

    /**
     * Used for failed pay-code requests. Marks loadFailed after closing the loading dialog.
     */
    protected void onLoadError() {
        closeLoading();
        showTip(R.string.error_network_exception);
        loadFailed = true;
    }

    /**
     * Resets the row to a loading state, sets coupons to null and the selection to -1, and removes
     * the row's click handler before requesting again.
     */
    protected void loadCoupons() {
        setCouponEnabled(false);
        coupons = null;
        getArguments().putInt("KEY_SELECT_COUNT_ID", -1);
        couponContainerView.setBackgroundResource(R.drawable.wallet_item_bg);
        couponSummaryView.setTextColor(0xff787878);
        couponValueView.setTextColor(0xffa0a0a0);
        couponValueView.setText(R.string.loading_value);
        couponArrowView.setAlpha(1f);
        couponContainerView.setOnClickListener(null);
        // Cancels any earlier coupon request by its tag, so an older response cannot overwrite
        // this one.
        RequestQueueHelper.cancelRequests("toLoadCoupon");
        if (AppUtils.isNetworkAvailable(mActivity)) {
            HashMap<String, String> params = createRequestParams();
            JsonRequest r = new JsonRequest(mActivity, getRequestUrl(), params,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object result) {
                            String content = (String) result;
                            DebugLog.d("response : ", content);
                            // Responses that arrive after the fragment has left are dropped.
                            if (isRemoving() || isDetached()) {
                                return;
                            }
                            CouponListResponse response = com.velderex.beauteous.json.AppUtils.fromJson(content,
                                    CouponListResponse.class);
                            // Only an ok response with a non-null body changes state. The whole
                            // content is also saved in the arguments as "CouponData". A null list
                            // disables the row through updateCouponSummary.
                            if (response.isOk()) {
                                CouponListContent couponsData = response.getObj();
                                if (couponsData == null) {
                                    return;
                                }
                                ArrayList<CouponObject> listData = couponsData.getListData();
                                getArguments().putSerializable("CouponData", couponsData);
                                coupons = listData;
                                updateCouponSummary();
                                autoSelectCoupon();
                            }
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the row stays disabled with the no-usable text.
                            super.onErrorResponse(error);
                            setCouponEnabled(false);
                        }
                    });
            r.setTag("toLoadCoupon");
            RequestQueueHelper.requestQueue.add(r);
        }
    }

    /**
     * Shows the stored mobile number with the address hint, or a no-phone placeholder with the
     * phone hint. If there is no stored user info, the views are left unchanged.
     */
    public void refreshPhone() {
        if (mobileView == null) {
            return;
        }
        UserInfoStore store = new UserInfoStore(mActivity);
        UserInfoObject userInfo = store.getUserInfo();
        if (userInfo != null) {
            String phone = userInfo.getMobile();
            if (!TextUtils.isEmpty(phone)) {
                mobileView.setText(phone);
                phoneHintView.setText(R.string.need_submit_addr);
            } else {
                mobileView.setText(R.string.no_phone);
                phoneHintView.setText(R.string.need_submit_phone);
            }
        }
    }

    /**
     * The stored index must be valid for coupons. The amount is stored in cents and formatted as
     * yuan.
     */
    protected void showSelectedCoupon() {
        setCouponEnabled(true);
        int which = getArguments().getInt("KEY_SELECT_COUNT_ID");
        CouponObject coupon = coupons.get(which);
        couponValueView.setText(mActivity.getString(R.string.select_coupon_amount,
                AppUtils.formatCentsToYuan(coupon.getBillsCent())));
    }

    protected void setStagingInfo(StagingInfoObject info) {
        stagingAdapter.bindStagingInfo(info);
    }

    /**
     * A tap calls the onPhoneSet hook, then opens the set-phone page. Any failure in the
     * reflective call is only printed. The current number is shown at once.
     */
    protected void bindPhoneViews(View contentView) {
        mobileView = (TextView) contentView.findViewById(R.id.order_pay_mobile);
        phoneHintView = (TextView) contentView.findViewById(R.id.need_phone_num);
        contentView.findViewById(R.id.mobile_container).setOnClickListener(
                new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        onPhoneSet();
                        Activity activity = mActivity;
                        // looked up by name so this module does not link against the SNS controller
                        try {
                            Class controllerClass = Class.forName("com.velderex.beauteous.controllers.SNSForwardController");
                            // toSetPhonePage is taken to be static, so the receiver passed to
                            // invoke is not used.
                            controllerClass.getMethod("toSetPhonePage", Context.class).invoke(controllerClass, activity);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
        refreshPhone();
    }

    /**
     * Both values are sent as decimal strings. For example, payType 0 and payWay 2 give
     * thirdpartType "0" and detailType "2". The order id goes to the listener before the request,
     * so a later startPay belongs to this order.
     */
    protected void sendCreatePayCode(int payWay, String orderId) {
        showLoading(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("thirdpartType", payType + "");
        params.put("detailType", payWay + "");
        if (listener != null) {
            listener.setOrderId(orderId);
        }
        String url = ApiUrls.ShopApiUrls.getPayCodeUrl(orderId);
        JsonRequest r = new JsonRequest(mActivity, url, params, new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String content = (String) result;
                // Removing the fragment drops the response, and the loading dialog opened by this
                // call is not closed.
                if (isRemoving()) {
                    return;
                }
                DebugLog.d("sendCreatePayCode response : ", content);
                closeLoading();
                CreatePayCodeResponse response = com.velderex.beauteous.json.AppUtils.fromJson(content,
                        CreatePayCodeResponse.class);
                onPayCodeResponse(response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (isRemoving()) {
                    return;
                }
                onLoadError();
            }
        });
        RequestQueueHelper.requestQueue.add(r);
    }

    /**
     * Enabling makes the row open SelectCouponFragment with the coupon type and current selection.
     * Disabling greys the row, removes the click handler and shows the no-usable text.
     */
    protected void setCouponEnabled(boolean enabled) {
        if (enabled) {
            couponContainerView.setBackgroundResource(R.drawable.wallet_item_bg);
            couponSummaryView.setTextColor(0xFF000000);
            couponValueView.setTextColor(0xFFe8714f);
            couponArrowView.setAlpha(1f);
            couponContainerView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (coupons != null && !coupons.isEmpty()) {
                        // The hooks run before navigating, so subclasses can save their input
                        // first.
                        onCouponSelected();
                        onPhoneSet();

                        int select = getArguments().getInt("KEY_SELECT_COUNT_ID", -1);
                        int type = getCouponType();
                        SelectCouponFragment f = new SelectCouponFragment();
                        Bundle args = new Bundle();
                        args.putInt("LastState", type);
                        args.putInt("KEY_SELECT_COUNT_ID", select);
                        f.setArguments(args);
                        f.listener = listener;
                        ArrayList<CouponObject> rawData = coupons;
                        // Each coupon goes through clone() into the picker's own list. If a clone
                        // throws, the copying stops and the picker gets only the coupons cloned so
                        // far.
                        f.coupons2 = new ArrayList<CouponObject>();
                        if (rawData != null) {
                            try {
                                for (CouponObject item : rawData) {
                                    f.coupons2.add((CouponObject) item.clone());
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        // commitAllowingStateLoss lets the transaction commit even after the
                        // activity's state is saved. The back-stack entry returns to this screen.
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                        R.anim.slide_in_left, R.anim.slide_out_right)
                                .replace(R.id.container, f, "com.velderex.beauteous.fragments.SelectCouponFragment")
                                .addToBackStack(null).commitAllowingStateLoss();
                    }
                }
            });
        } else {
            couponContainerView.setBackgroundResource(R.drawable.wallet_item_disable_bg);
            couponContainerView.setOnClickListener(null);
            couponSummaryView.setTextColor(0xffc8c8c8);
            couponValueView.setTextColor(0xffc8c8c8);
            couponValueView.setText(R.string.no_usable_value);
            couponArrowView.setAlpha(0.6f);
        }
    }

    /**
     * Empty hooks for subclasses, called before the coupon picker or phone page opens.
     */
    protected void onCouponSelected() {
    }

    protected void onPhoneSet() {
    }

    /**
     * An ok response starts payment with the current payType. A failure sets loadFailed and shows
     * the server's message.
     */
    protected void onPayCodeResponse(CreatePayCodeResponse response) {
        if (response.isOk()) {
            PayCodeObject payCodeInfo = response.getObj();
            if (listener != null) {
                listener.startPay(payType, payCodeInfo);
            }
        } else {
            loadFailed = true;
            showTip(response.getMessage());
        }
    }
}
