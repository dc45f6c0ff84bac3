/*
 * Checkout screen for paying a hospital directly. The user enters an order name and a price, may
 * use coupons and an optional insurance product, then submits an order. The arguments Bundle is
 * the shared state: KEY_ORDER_PRICE, KEY_ORDER_CONTENT, KEY_SELECT_COUNT_ID, CouponData and
 * KEY_CAN_USE_COUPON are written and read across methods. As a result, the totals come from stored
 * values, not straight from the input fields. refreshPriceDisplay recomputes the total and arms
 * the pay button. Its click validates, asks for confirmation, and calls submitPayLive.
 * onPayCodeResponse then starts payment or reports failure.
 */
package com.velderex.beauteous.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.InsuranceInfoObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.datamodels.ecommerce.FavorItemObject;
import com.velderex.beauteous.datamodels.ecommerce.HospitalPayLiveObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.datamodels.ecommerce.PayCodeObject;
import com.velderex.beauteous.datamodels.ecommerce.PolicyProductObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.CouponListContent;
import com.velderex.beauteous.response.CreatePayCodeResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.ECPriceInputEditText;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PayLiveFragment extends OrderPayBaseFragment {
    /**
     * The super call runs, but its returned view is discarded; this screen's checkout layout is
     * returned instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanderState) {
        super.onCreateView(inflater, container, savedInstanderState);
        return inflater.inflate(R.layout.fragment_checkout, container, false);
    }

    EditText contentInput;
    ECPriceInputEditText priceInput;
    TextView totalText;
    TextView payButton;
    TextView couponDiscountText;
    View couponRow;


    View couponContainer;

    @Override
    protected void bindViews(View v) {
        couponContainer = v.findViewById(R.id.coupon);

        super.bindViews(v);

        // The flag is read from the arguments, so it must be stored before this runs;
        // onViewCreated stores it right before calling bindViews.
        if (getArguments().getBoolean("KEY_CAN_USE_COUPON")) {
            couponContainer.setVisibility(View.VISIBLE);
        } else {
            couponContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getCouponType() {
        return 4;
    }


    PolicyProductObject policyProduct;
    InsuranceInfoObject insuranceInfo;
    TextView productPriceText;

    @Override
    protected void setupTitleBar(ItemViewHolder header) {
        header.setTitle(R.string.pay_order_title);
        header.setLeftIcon(R.drawable.btn_back_selector);
        // The back icon defers to the activity's back handling.
        header.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the insurance form
        if (requestCode == 207 && resultCode == -1) {
            // -1 is Activity.RESULT_OK. The returned insurance info changes the product price text
            // and adds the product's cost to the total.
            insuranceInfo = (InsuranceInfoObject) data.getSerializableExtra("KEY_SUBMIT_INSURANCE_RESULT");
            refreshProductPrice();
            refreshPriceDisplay();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // This and onResume both set page state 4 whenever the page becomes visible, so a
        // hidden-then-shown fragment ends in the same state as a resumed one.
        if (listener != null && !hidden) {
            listener.setPageState(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.setPageState(4);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        initCouponList(v);

        bindPhoneViews(v);

        HospitalPayLiveObject data = (HospitalPayLiveObject) getArguments().getSerializable(
                                             "KEY_HOSPITAL_PAY_LIVE");
        // KEY_HOSPITAL_PAY_LIVE must be present, because the data and its hospital are
        // dereferenced without null checks.
        setStagingInfo(data.getStagingInfo());
        boolean hasPolicy = data.getPolicyProduct() != null;
        View policyContainer = v.findViewById(R.id.liner_policy);
        View lineTop = v.findViewById(R.id.top_line);
        TextView productName = (TextView) v.findViewById(R.id.text_p_name);
        TextView productTips = (TextView) v.findViewById(R.id.text_p_tips);
        productPriceText = (TextView) v.findViewById(R.id.tv_policy);

        // With a policy product, the row and top divider show it. refreshProductPrice then picks
        // the price text and colour based on whether insurance info has come back yet.
        if (hasPolicy) {
            policyProduct = data.getPolicyProduct();
            policyContainer.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.VISIBLE);
            productName.setText(policyProduct.getProductName());
            productTips.setText(policyProduct.getProductTips());
            productPriceText.setText(policyProduct.getProductValue());
            refreshProductPrice();
        } else {
            lineTop.setVisibility(View.GONE);
            policyContainer.setVisibility(View.GONE);
        }

        policyContainer.setOnClickListener(new SubmitInsuranceClickListener2(this));

        HospitalPageObject hospital = data.getHospital();
        String hospitalName = hospital.getHospitalName();
        TextView title = (TextView) v.findViewById(R.id.text_title);
        title.setText(hospitalName);

        // Favor rows are shown only when the flag is exactly 1 and the list is non-empty.
        int fullCutEnable = data.getFullCutEnabled();

        LinearLayout favorContainer = (LinearLayout) v.findViewById(R.id.favors);
        if (fullCutEnable == 1) {
            ArrayList<FavorItemObject> favorItems = data.getFavors();
            if (favorItems == null || favorItems.isEmpty()) {
                favorContainer.setVisibility(View.GONE);

            } else {
                favorContainer.setVisibility(View.VISIBLE);
                favorContainer.removeAllViews();
                LayoutInflater inflater = getLayoutInflater(null);
                int size = favorItems.size();
                for (int i = 0; i < size; i++) {
                    FavorItemObject favor = favorItems.get(i);
                    View item = inflater.inflate(R.layout.layout_item_confirm_favor, null);

                    // The first row gets top padding; the last gets bottom padding and no divider.
                    // Example with 3 rows: row 0 has top padding and a divider, row 1 only a
                    // divider, row 2 only bottom padding. A single row gets both paddings and no
                    // divider.
                    if (i == 0) {
                        item.findViewById(R.id.view_top_padding).setVisibility(View.VISIBLE);
                    } else {
                        item.findViewById(R.id.view_top_padding).setVisibility(View.GONE);
                    }

                    if (i == size - 1) {
                        item.findViewById(R.id.view_bottom_padding).setVisibility(View.VISIBLE);
                        item.findViewById(R.id.line).setVisibility(View.GONE);
                    } else {
                        item.findViewById(R.id.view_bottom_padding).setVisibility(View.GONE);
                        item.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }

                    TextView itemTitle = (TextView) item.findViewById(R.id.text_title);
                    TextView itemContent = (TextView) item.findViewById(R.id.text_content);
                    itemTitle.setText(favor.getContent());
                    itemContent.setText(favor.getDetail());

                    favorContainer.addView(item);
                }
            }

        } else {
            favorContainer.setVisibility(View.GONE);
        }


        // Stored before bindViews, which reads the flag to show or hide the coupon container;
        // autoSelectCoupon checks it too.
        boolean canUseCoupon = data.getCouponEnabled() == 1;
        getArguments().putBoolean("KEY_CAN_USE_COUPON", canUseCoupon);

        bindViews(v);
        contentInput = (EditText) v.findViewById(R.id.content);
        priceInput = (ECPriceInputEditText) v.findViewById(R.id.price);
        totalText = (TextView) v.findViewById(R.id.total);
        payButton = (TextView) v.findViewById(R.id.text_pay);
        couponDiscountText = (TextView) v.findViewById(R.id.text_coupon);
        couponRow = v.findViewById(R.id.coupon_row);
        // Stays hidden until refreshPriceDisplay first runs and makes it visible.
        couponRow.setVisibility(View.INVISIBLE);

        String content = getArguments().getString("KEY_ORDER_CONTENT");
        // The -1 default marks a missing price. Only a positive stored price is shown in the field
        // and leads to coupon handling.
        double price = getArguments().getDouble("KEY_ORDER_PRICE", -1);
        contentInput.setText(content);
        if (price > 0) {
            priceInput.setPriceValue(price);

            // Coupon data saved in the arguments is reused; when it is missing or its list is
            // empty, loadCoupons fetches it. With a saved list, a KEY_SELECT_COUNT_ID of -1 means
            // no coupon was chosen, so the summary is refreshed; otherwise the chosen coupon is
            // shown again.
            CouponListContent couponContent = (CouponListContent) getArguments().getSerializable("CouponData");
            if (couponContent == null) {
                loadCoupons();
            } else {
                ArrayList<CouponObject> list = couponContent.getListData();
                if (list == null || list.isEmpty()) {
                    loadCoupons();
                    refreshPriceDisplay();
                } else {
                    coupons = couponContent.getListData();
                    int couId = getArguments().getInt("KEY_SELECT_COUNT_ID", -1);
                    if (couId == -1) {
                        super.updateCouponSummary();
                        refreshPriceDisplay();
                    } else {
                        super.showSelectedCoupon();
                    }
                    refreshPriceDisplay();
                }
            }
        } else {
            refreshPriceDisplay();
        }

        // Price edits go to PriceInputListener, and touches on layout_f go to
        // KeyboardHideTouchListener.
        priceInput.setOnPriceChangeListener(new PriceInputListener(this));

        v.findViewById(R.id.layout_f).setOnTouchListener(new KeyboardHideTouchListener(this));
    }

    @Override
    protected void onPhoneSet() {
        // Hides the keyboard from the price field once the phone value is set.
        InputViewUtils.hideKeyboard(mActivity, priceInput);
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.ShopApiUrls.getDiscountUrl();
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Sends the hospital id and the stored order price converted by yuanToCents. The price is
        // the last value saved under KEY_ORDER_PRICE, or 0.0 if none was stored.
        HospitalPayLiveObject data = (HospitalPayLiveObject) getArguments().getSerializable(
                                             "KEY_HOSPITAL_PAY_LIVE");
        HospitalPageObject hospital = data.getHospital();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hospitalId", hospital.getHospitalId() + "");
        double dPrice = getArguments().getDouble("KEY_ORDER_PRICE");
        params.put("price", DeviceInfoUtils.yuanToCents(dPrice) + "");
        return params;
    }

    @Override
    protected void onLoadError() {
        super.onLoadError();
        // On a load error, the stored KEY_ORDER is reported to the listener as a failed payment.
        OrderObject od = (OrderObject) getArguments().getSerializable("KEY_ORDER");
        if (listener != null) {
            listener.showPayResult(od, false);
        }
    }

    /**
     * Requires policyProduct and productPriceText, which onViewCreated sets only when the data has
     * a policy product. Once insurance info exists, the product money is converted to yuan,
     * formatted into the submit-policy string and shown in the highlight colour. Otherwise the
     * product's own value text is shown in grey.
     */
    private void refreshProductPrice() {
        if (insuranceInfo != null) {
            double moneyDesc = DeviceInfoUtils.centsToYuan(policyProduct.getProductMoney());
            String renMinBi = AppUtils.formatMoney(moneyDesc);
            productPriceText.setText(getString(R.string.live_pay_submit_policy, renMinBi));
            productPriceText.setTextColor(getResources().getColor(R.color.color_e8714f));

        } else {
            productPriceText.setText(policyProduct.getProductValue());
            productPriceText.setTextColor(getResources().getColor(R.color.color_9b9b9b));

        }
    }

    @Override
    protected void onCouponSelected() {
        // Copies the current name and price fields into the arguments, which refreshPriceDisplay,
        // createRequestParams and the pay click all read. An unparsable price, such as an empty
        // field, is saved as 0, and the pay click then rejects it.
        getArguments().putString("KEY_ORDER_CONTENT", contentInput.getText().toString());
        double price;
        try {
            price = Double.parseDouble(priceInput.getText().toString());
        } catch (Exception ex) {
            price = 0;
        }
        getArguments().putDouble("KEY_ORDER_PRICE", price);
    }

    @Override
    protected void updateCouponSummary() {
        super.updateCouponSummary();
        refreshPriceDisplay();
    }

    @Override
    protected void showSelectedCoupon() {
        super.showSelectedCoupon();
    }

    /**
     * Returns the parsed price field, or 0 when it is empty or unparsable. For example, "12.5"
     * gives 12.5 and "" gives 0.
     */
    protected double getInputPrice() {
        double price = 0;
        try {
            price = Double.parseDouble(priceInput.getText().toString());
        } catch (Exception ex) {
        }
        return price;
    }

    @Override
    protected void autoSelectCoupon() {
        // Auto-selection runs only when coupons are enabled for this hospital, and the total is
        // refreshed afterwards.
        if (getArguments().getBoolean("KEY_CAN_USE_COUPON")) {
            super.autoSelectCoupon();
            refreshPriceDisplay();
        }
    }

    protected void checkOrderPrice() {
        try {
            // Bundle.getDouble returns 0.0 for an absent key, so coupons load in that case too;
            // only a stored negative price skips loading.
            double value = getArguments().getDouble("KEY_ORDER_PRICE");
            if (value >= 0) {
                loadCoupons();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The total is the stored price minus the coupon and full-cut discounts, plus the insurance
     * product's cost when insurance info exists, floored at 0.
     */
    protected void refreshPriceDisplay() {
        CouponListContent content = (CouponListContent) getArguments().getSerializable("CouponData");
        int couId = getArguments().getInt("KEY_SELECT_COUNT_ID", -1);
        int couponPrice = 0;
        // The selected index must fall inside the loaded coupon list; otherwise no coupon amount
        // is counted.
        if (coupons != null && couId != -1 && coupons.size() > couId) {
            couponPrice = coupons.get(couId).getBillsCent();
        }
        couponRow.setVisibility(View.VISIBLE);

        int fullCutDiscountPrice = content == null ? 0 : content.getFullCut();
        double inputPrice = getArguments().getDouble("KEY_ORDER_PRICE");
        // Both discounts are in cents. For example, a 500-cent coupon and a 300-cent full cut give
        // an 800-cent discount line. The line hides when the sum is 0.
        int _totalDiscountPrice = couponPrice + fullCutDiscountPrice;
        if (_totalDiscountPrice > 0) {
            couponDiscountText.setVisibility(View.VISIBLE);
            String renMinBi = AppUtils.formatCentsToYuan(_totalDiscountPrice);
            couponDiscountText.setText(mActivity.getString(R.string.hospital_item_select_discount, renMinBi));
        } else {
            couponDiscountText.setVisibility(View.GONE);
        }

        double couponDiscountYuan = DeviceInfoUtils.centsToYuan(_totalDiscountPrice);
        double totalYuan = inputPrice - couponDiscountYuan;

        if (policyProduct != null && insuranceInfo != null) {
            // Product money is in cents and is divided by 100 here; for example, 1500 adds 15.0.
            totalYuan += policyProduct.getProductMoney() / 100.0;
        }

        // Receives the total in cents before it is floored, so a negative total is passed through
        // as is. The cast truncates, so 92.5 yuan becomes 9250.
        resetPayTypeIfUnselected((int) (totalYuan * 100));
        if (totalYuan <= 0) {
            totalYuan = 0;
        }

        totalText.setText(AppUtils.formatMoney(totalYuan));
        // Only a positive total arms the button. At 0 it is dimmed to half opacity and loses its
        // listener.
        if (totalYuan > 0) {
            payButton.setAlpha(1.0f);
            payButton.setOnClickListener(new SafeClickListener() {

                @Override
                public void onSafeClick(View v) {

                    // Saves the current field values first, so the checks below read what is on
                    // screen rather than older stored values.
                    onCouponSelected();

                    // The checks run in this order: user info, mobile, order name, then price. The
                    // first failure shows its tip and stops.
                    UserInfoObject obj = new UserInfoStore(mActivity).getUserInfo();
                    if (obj == null) {
                        showTip(R.string.tip_internal_error_checkout);
                        return;
                    }

                    final String mobile = obj.getMobile();
                    if (TextUtils.isEmpty(mobile)) {
                        showTip(R.string.alter_mobile_invalid);
                        return;
                    }

                    final String orderName = getArguments().getString("KEY_ORDER_CONTENT");
                    if (TextUtils.isEmpty(orderName)) {
                        showTip(R.string.hospital_item_select_order_name_input_hint);
                        return;
                    }

                    final double price = getArguments().getDouble("KEY_ORDER_PRICE");
                    // A price of 0 or below is rejected.
                    if (price <= 0) {
                        showTip(R.string.activity_checkout_input_price_hint);
                        return;
                    }

                    // Nothing is submitted until the user confirms, and the values captured above
                    // are what submitPayLive receives.
                    CommonDialog dialog = new CommonDialog(mActivity);
                    dialog.setContent(
                            mActivity.getString(R.string.normalCommonDialog_title),
                            mActivity.getString(R.string.hospital_item_select_dialog_message),
                            mActivity.getString(R.string.hospital_item_select_dialog_ok_button),
                            mActivity.getString(R.string.hospital_item_select_dialog_cancel_button));
                    dialog.setButtonListener(new CommonDialog.ButtonClickAdapter() {
                         @Override
                         public void onPositiveClick() {
                             submitPayLive(mobile, orderName, price);
                         }
                    });
                    dialog.show();
                }
            });
        } else {
            payButton.setAlpha(0.5f);
            payButton.setOnClickListener(null);
        }
    }


    /**
     * Builds the order body: mobile, hospital id, price converted by yuanToCents, order name, and
     * a nanoTime string that differs per call. A coupon is attached only for a valid selected
     * index. The insurance product and insured person are attached only when the data has a
     * product and insurance info has come back.
     */
    protected void submitPayLive(String mobile, String orderName, double price) {
        JSONObject params = new JSONObject();

        try {
            HospitalPayLiveObject data = (HospitalPayLiveObject) getArguments().getSerializable("KEY_HOSPITAL_PAY_LIVE");

            HospitalPageObject hospital = data.getHospital();
            params.put("mobile", mobile);
            params.put("hospitalId", hospital.getHospitalId() + "");
            params.put("type", 1);
            params.put("moneyCent", DeviceInfoUtils.yuanToCents(price) + "");
            params.put("orderName", orderName);
            params.put("randomStr", System.nanoTime() + "");

            int couponIndex = getArguments().getInt("KEY_SELECT_COUNT_ID", -1);
            if (couponIndex != -1 && coupons != null && !coupons.isEmpty() && couponIndex < coupons.size()) {
                CouponObject coupon = coupons.get(couponIndex);
                JSONObject couponJson = new JSONObject();
                couponJson.put("couUid", coupon.getCouUid());
                params.put("coupon", couponJson);
            }
            if (data.getPolicyProduct() != null && insuranceInfo != null) {
                JSONObject policyProductJson = new JSONObject();
                policyProductJson.put("productId", data.getPolicyProduct().getProductId());
                params.put("policyProduct", policyProductJson);

                JSONObject policyUserJson = new JSONObject();
                // A non-zero id is sent alone. With id 0, the insured person's details are sent as
                // well, with the ID card number passed through encryptAES using
                // AppHelper.getCardNo as the key.
                if (insuranceInfo.getId() != 0) {
                    policyUserJson.put("id", insuranceInfo.getId());
                } else {
                    policyUserJson.put("id", insuranceInfo.getId());
                    policyUserJson.put("insurantIdCard", AppUtils.encryptAES(insuranceInfo.getInsurantIdCard(), AppHelper.getCardNo(mActivity)));
                    policyUserJson.put("insurantMobile", insuranceInfo.getInsurantMobile());
                    policyUserJson.put("insurantName", insuranceInfo.getInsurantName());
                }
                params.put("policyUser", policyUserJson);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows loading, then queues the request; CreateOrderResponseListener and
        // NetworkErrorCallback4 handle the outcome.
        showLoading();
        String url = ApiUrls.ShopApiUrls.getCreateOrderUrl();

        ApiRequest request = new ApiRequest(mActivity, url, new CreateOrderResponseListener(this), new NetworkErrorCallback4(this));
        request.setParams(params);
        RequestQueueHelper.requestQueue.add(request);
    }

    @Override
    protected void onPayCodeResponse(CreatePayCodeResponse resp) {
        // On success, the listener starts payment with the current payType and the returned code.
        // On failure, loadFailed is set, the server message is shown and the stored order is
        // reported as failed.
        if (resp.isOk()) {
            PayCodeObject obj = resp.getObj();
            if (listener != null) {
                listener.startPay(payType, obj);
            }
        } else {
            loadFailed = true;
            OrderObject od = (OrderObject) getArguments().getSerializable("KEY_ORDER");
            showTip(resp.getMessage());
            if (listener != null) {
                listener.showPayResult(od, false);
            }
        }
    }

    /**
     * Same string as getFragmentName, available without an instance, for example as a tag.
     */
    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.PayLiveFragment";
    }

    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.PayLiveFragment";
    }
}
