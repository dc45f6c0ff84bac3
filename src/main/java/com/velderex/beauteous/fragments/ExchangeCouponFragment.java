/*
 * Lets the user enter a redeem code and exchange it for coupons. The editor action and the submit
 * button both lead to requestExchange. It checks the network, posts the code as JSON through the
 * shared Volley queue and, on success, copies the returned coupons into couponList and swaps in a
 * CouponListFragment that shows them. Every failure path ends in showErrorTip, which picks between
 * a server-error tip, a no-network tip and the server's own message.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.CouponObject;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.response.CouponListResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ExchangeCouponFragment extends BaseFragment {

    EditText codeInput;
    private TextView submitButton;

    /**
     * Holds only the coupons from the latest successful exchange; it is cleared and refilled each
     * time, then passed on as a Serializable argument.
     */
    protected ArrayList<CouponObject> couponList = new ArrayList<CouponObject>();

    /**
     * Nothing is shown once the fragment is being removed. true always shows the network-exception
     * tip; false shows message, or the no-network tip when message is null or empty.
     */
    protected void showErrorTip(boolean isServerException, String message) {
        if (this.isRemoving()) {
            return;
        }
        if (isServerException) {
            showTip(R.string.error_network_exception);
        } else {
            if (TextUtils.isEmpty(message)) {
                showTip(R.string.error_has_not_network);
            } else {
                showTip(message);
            }
        }
    }

    /**
     * Volley error path: hides the loading indicator and reports a server exception.
     */
    ErrorListener requestCallback = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            closeLoading();
            showErrorTip(true, null);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_coupon_exchange, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        codeInput = (EditText)view.findViewById(R.id.code_edit);
        codeInput.setOnEditorActionListener(new SearchEditorListener(this));
        submitButton = (TextView) view.findViewById(R.id.search_button);
        submitButton.setOnClickListener(new SearchClickListener(this));
    }

    public void requestExchange() {
        if (!AppUtils.isNetworkAvailable(mActivity)) {
            showErrorTip(false, null);
        } else {
            showLoading();
            String code = codeInput.getText().toString();

            // Cancels every queued request carrying this shared tag, so repeated taps leave only
            // the newest exchange in flight. The tag is set on this request below so the next call
            // can cancel it too.
            RequestQueueHelper.requestQueue.cancelAll("REQUEST_CAN_CANCEL_TAG");

            JSONObject jsonObject = new JSONObject();
            try {
                // An empty field still sends an empty code; the server reply decides the outcome.
                jsonObject.put("code", code);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ApiRequest request = new ApiRequest(mActivity,
                    ApiUrls.ShopApiUrls.getRedeemObtainUrl(),
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object o) {
                            String response = (String)o;
                            // A reply that arrives after the fragment has started leaving is
                            // dropped, including the closeLoading call.
                            if (isRemoving()) {
                                return;
                            }
                            closeLoading();
                            CouponListResponse couponResponse = com.velderex.beauteous.json.AppUtils.fromJson(response,
                                    CouponListResponse.class);
                            // When the reply is not ok, the server message is shown, or the
                            // no-network tip if that message is empty.
                            if (!couponResponse.isOk()) {
                                showErrorTip(false, couponResponse.getMessage());
                            } else {
                                // 显示成功提示页
                                ArrayList<CouponObject> tempCoupons = couponResponse.getObj().getListData();
                                couponList.clear();
                                couponList.addAll(tempCoupons);

                                showTip(R.string.new_record_success);

                                FragmentManager fm = getFragmentManager();
                                // Looks up the success screen by the tag used below, so a success
                                // while it is already present adds nothing. The cast requires that
                                // whatever holds the tag is a CouponListFragment, and the replace
                                // is not added to the back stack.
                                CouponListFragment suc = (CouponListFragment) fm.findFragmentByTag("com.velderex.beauteous.fragments.ExchangeCouponOkFragment");
                                if (suc == null) {
                                    CouponListFragment coupon = new CouponListFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("coupon_list_key", couponList);
                                    coupon.setArguments(bundle);
                                    fm.beginTransaction().setCustomAnimations(
                                            R.anim.slide_in_right,
                                            R.anim.slide_out_left,
                                            R.anim.slide_in_left,
                                            R.anim.slide_out_right)
                                            .replace(R.id.container, coupon, "com.velderex.beauteous.fragments.ExchangeCouponOkFragment")
                                            .commitAllowingStateLoss();
                                }
                            }
                        }
                    }, requestCallback);
            request.setTag("REQUEST_CAN_CANCEL_TAG");
            request.setParams(jsonObject);
            RequestQueueHelper.requestQueue.add(request);
        }
    }


    @Override
    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.ExchangeCouponFragment";
    }
}
