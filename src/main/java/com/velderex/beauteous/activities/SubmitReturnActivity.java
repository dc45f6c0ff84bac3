/*
 * Fetches an order's detail by the id in the intent, then shows the first return-step fragment for
 * that order; on failure it shows a tip view that retries when tapped. Every detail request
 * carries a per-instance tag, so it can be cancelled before each reload and when the activity is
 * destroyed. Failures go through onRequestError with a code: -999 when no network is available,
 * -100 when the request itself fails, and -1 with the server's message when the response is not
 * ok.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.fragments.SubmitReturnStep1Fragment;
import com.velderex.beauteous.fragments.SubmitReturnStep2Fragment;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.OrderInfoResponseNew;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class SubmitReturnActivity extends BaseActivity {

    private String requestTag = null;
    private OrderObject order;

    private NoDataTipView noDataView;


    /**
     * Picks a toast by code; any code other than the three listed shows no toast. Every path then
     * shows the tip view with type 2, and tapping it triggers a reload.
     */
    protected void onRequestError(int code, String message) {

        switch (code) {
            case -999:
                showToast(R.string.error_has_not_network);
                break;
            case -100:
                showToast(R.string.error_network_exception);
                break;
            case -1:
                if (TextUtils.isEmpty(message)) {
                    showToast(R.string.error_network_tip);
                } else {
                    showToast(message);
                }
                break;

        }
        this.noDataView.showWithType(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container);
        // The hashCode prefix gives each activity instance its own tag, so this instance's
        // requests can be cancelled as a group.
        requestTag = hashCode() + SubmitReturnActivity.class.getSimpleName();

        setupHeader();

        this.noDataView = (NoDataTipView) findViewById(R.id.noDataView);

        // Tapping the tip view hides it and reloads the order.
        this.noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SubmitReturnActivity.this.noDataView.setVisibility(View.INVISIBLE);
                loadOrderInfo();
            }
        });

        loadOrderInfo();

        // 回复状态， 删除第二个退货理由的
        if (savedInstanceState != null) {
            // After recreation, a restored step-two fragment is popped off the back stack so the
            // flow resumes at step one once the order reloads.
            FragmentManager fm = this.getSupportFragmentManager();
            SubmitReturnStep2Fragment fragment = (SubmitReturnStep2Fragment) fm.
                    findFragmentByTag("com.velderex.beauteous.fragments.SubmitReturnStep2Fragment");
            if (fragment != null) {
                fm.popBackStack();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any in-flight request carrying this instance's tag when the activity is
        // destroyed.
        RequestQueueHelper.cancelRequests(requestTag);
    }

    protected void setupHeader() {
        ItemViewHolder itemHolder = new ItemViewHolder(this.findViewById(R.id.relative_header_bar));
        itemHolder.showLeftIcon(R.drawable.btn_back_selector);
        itemHolder.setLeftClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        itemHolder.showHeaderTextRes(R.string.action_bar_title_submit_return);
    }

    protected void loadOrderInfo() {

        // Cancels the previous request first, so repeated retries do not leave several loads
        // running.
        RequestQueueHelper.cancelRequests(requestTag);

        if (AppUtils.isNetworkAvailable(getActivity())) {

            showProgressDialog();

            String orderId = getIntent().getStringExtra("KEY_ORDER_ID");
            Request<String> request = new JsonRequest(getActivity(),
                    ApiUrls.ShopApiUrls.getOrderDetailUrl(orderId),
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object data) {
                            String response = (String) data;
                            DebugLog.d("onResponse : ", response);
                            // Responses arriving after the activity has started finishing are
                            // logged but otherwise ignored.
                            if (!SubmitReturnActivity.this.isFinishing()) {
                                SubmitReturnActivity.this.dismissProgressDialog();
                                OrderInfoResponseNew mlResponse = com.velderex.beauteous.json.AppUtils
                                        .fromJson(response, OrderInfoResponseNew.class);
                                if (mlResponse.isOk()) {
                                    order = mlResponse.getObj();
                                    showStepOneFragment();
                                } else {
                                    onRequestError(-1, mlResponse.getMessage());
                                }
                            }
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            if (SubmitReturnActivity.this.isFinishing()) {
                                return;
                            }
                            SubmitReturnActivity.this.dismissProgressDialog();
                            SubmitReturnActivity.this.onRequestError(-100, null);
                        }

                    });
            // The tag is what lets cancelRequests find this request on reload and in onDestroy.
            request.setTag(requestTag);
            RequestQueueHelper.RequestManager.a(request);
        } else {
            onRequestError(-999, null);
        }
    }

    /**
     * Reuses a step-one fragment found by its tag, for example after a retry or recreation, by
     * updating its KEY_ORDER argument and showing it; otherwise it creates one with the order and
     * replaces the container. commitAllowingStateLoss lets this run from a network callback even
     * after state has been saved.
     */
    protected void showStepOneFragment() {
        FragmentManager fm = this.getSupportFragmentManager();
        SubmitReturnStep1Fragment step1Fragment = (SubmitReturnStep1Fragment) fm.findFragmentByTag("com.velderex.beauteous.fragments.SubmitReturnStep1Fragment");

        if (step1Fragment == null) {
            step1Fragment = new SubmitReturnStep1Fragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_ORDER", order);
            step1Fragment.setArguments(bundle);
            fm.beginTransaction().replace(R.id.container, step1Fragment, "com.velderex.beauteous.fragments.SubmitReturnStep1Fragment")
                    .commitAllowingStateLoss();
        } else {
            // 重设参数
            step1Fragment.getArguments().putSerializable("KEY_ORDER", order);
            fm.beginTransaction().show(step1Fragment).commitAllowingStateLoss();
        }
    }
}
