/*
 * Loads the user's stored insurance details and submits new insured-person details for identity
 * checking, reporting progress through InsuranceView. Two slots hold details: lastInsuranceInfo,
 * filled from the server by loadInsurance, and insuranceInfo, the details accepted for this
 * submission. submitInsurance reuses either slot before any request, so it contacts the server
 * only when both are null. Network callbacks check that the view is still attached before touching
 * it.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.InsuranceInfoObject;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.qiyukf.unicorn.R;

import java.util.HashMap;

import okhttp3.Call;

public class InsurancePresenter {

    private Context context;
    /**
     * Details accepted for the current submission; cleared by clearInsuranceInfo.
     */
    private InsuranceInfoObject insuranceInfo;
    /**
     * Details last returned by the server. clearInsuranceInfo leaves this set, so a later submit
     * still reuses it.
     */
    private InsuranceInfoObject lastInsuranceInfo;

    private InsuranceView view;

    public InsurancePresenter(Context context) {
        this.context = context;
    }

    public interface InsuranceView {
        void showInsuranceInfo(InsuranceInfoObject insuranceInfo);
        void showMessage(String message);
        void onSubmitSuccess();
        void onSubmitError(String desc);
        void onError(boolean exception, String desc);
        void showLoading();
        void hideLoading();

        boolean isDetached();
    }

    public void loadInsurance() {
        // The offline check runs before the view checks, so the offline error reaches a set view
        // even when it is detached.
        if (!AppUtils.isNetworkAvailable(context)) {
            if (view != null) view.onError(false, null);
            return;
        }
        if (view == null) return;
        if (view.isDetached()) return;

        view.showLoading();

        HashMap<String, String> params = new HashMap<>();
        // Needs a stored user; its id is sent as the userid parameter.
        params.put("userid", String.valueOf(new UserInfoStore(context).getUserInfo().getUserid()));

        JsonRequest jsonRequest = new JsonRequest(context,
                ApiUrls.ShopApiUrls.getUserInfoUrl(),
                params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null || view.isDetached()) return;

                        // The token subclass keeps the full generic type
                        // MDLBaseResponse<InsuranceInfoObject>, so fastjson can build the nested
                        // object. Its constructor does nothing with the listener passed in.
                        MDLBaseResponse<InsuranceInfoObject> responseData = com.velderex.beauteous.json.AppUtils.fromJson((String) response, new InsuranceInfoTypeToken(this).getType());

                        if (view != null) {
                            view.hideLoading();
                        }
                        // A response that is not ok only hides loading; no error reaches the view.
                        if (responseData.isOk()) {
                            InsuranceInfoObject insuranceInfo = responseData.getObj();

                            if (insuranceInfo != null) {
                                // Server data goes to lastInsuranceInfo, not insuranceInfo, so
                                // submitInsurance reuses it only when insuranceInfo is null.
                                lastInsuranceInfo = insuranceInfo;
                                if (view != null) {
                                    view.showInsuranceInfo(insuranceInfo);
                                }
                            }
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if (view != null && !view.isDetached()) {
                            view.hideLoading();
                            view.onError(true, null);
                        }
                    }
                });
        RequestQueueHelper.requestQueue.add(jsonRequest);
    }

    public InsuranceInfoObject getInsuranceInfo() {
        return insuranceInfo;
    }

    public void setView(InsuranceView view) {
        this.view = view;
    }

    public void setInsuranceInfo(InsuranceInfoObject insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public void setLastInsuranceInfo(InsuranceInfoObject lastInsuranceInfo) {
        this.lastInsuranceInfo = lastInsuranceInfo;
    }

    public InsuranceInfoObject getLastInsuranceInfo() {
        return lastInsuranceInfo;
    }

    public void clearInsuranceInfo() {
        insuranceInfo = null;
    }

    public void submitInsurance(final String name, final String idCard, final String mobile) {

        // These two branches succeed without a request and call the view with no null check, so a
        // view must be set first.
        if (insuranceInfo != null) {
            view.showMessage(context.getString(R.string.insurance_input_confirm));
            view.onSubmitSuccess();
            return;
        } else if (lastInsuranceInfo != null) {
            view.showMessage(context.getString(R.string.insurance_input_confirm));
            this.insuranceInfo = lastInsuranceInfo;
            view.onSubmitSuccess();
            return;
        }

        if (!AppUtils.isNetworkAvailable(context)) {
            view.onError(false, null);
            return;
        }
        // The id card number is sent AES-encrypted with this key, and the name is sent as is. The
        // mobile is not sent at all; it is only stored on success.
        String key = AppHelper.getCardNo(context);
        c.f.a.b.c_2<c.f.a.b.a_2> hClient = new c.f.a.b.a_2();
        hClient.a(DeviceInfoUtils.buildRequestHeaders(context));
        hClient.a(ApiUrls.ShopApiUrls.getIdAuthUrl());
        c.f.a.b.a_2 client = (c.f.a.b.a_2) hClient;
        client.a("name", name);
        client.a("idCardNo", AppUtils.encryptAES(idCard, key));

        // This check comes after the request is built but before it is sent, so a detached view
        // means nothing goes out.
        if (view == null || view.isDetached()) {
            return;
        }

        view.showLoading();

        client.a().b(new c.f.a.c.d_2() {
            @Override
            public void a(Object response) {
                String body = (String) response;
                if (view == null || view.isDetached()) return;
                BasicResponse basicResponse = com.velderex.beauteous.json.AppUtils.fromJson(body, BasicResponse.class);
                view.hideLoading();
                if (basicResponse.isOk()) {

                    // The accepted details are kept from the method arguments, including the plain
                    // id card number, not from the response body.
                    insuranceInfo = new InsuranceInfoObject();
                    insuranceInfo.setInsurantName(name);
                    insuranceInfo.setInsurantIdCard(idCard);
                    insuranceInfo.setInsurantMobile(mobile);

                    view.showMessage(context.getString(R.string.insurance_input_confirm));
                    view.onSubmitSuccess();
                } else {
                    view.onSubmitError(basicResponse.getMessage());
                }
            }

            @Override
            public void a(Call request, Exception e) {
                if (view == null || view.isDetached()) return;
                view.hideLoading();
                String message = e.getMessage();
                // An exception with an empty message only hides loading and reports no error to
                // the view.
                if (!TextUtils.isEmpty(message)) {
                    view.onError(true, message);
                }
            }
        });
    }
}
