/*
 * Fetches card information and reports the outcome through CardInfoCallback. Each method gives the
 * request builder the device headers, an endpoint from ApiUrls.ShopApiUrls and one parameter, then
 * starts the call with an anonymous handler. That handler parses the body into MDLCardInfoResponse
 * and calls onSuccess, onEmpty or onError.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.MDLCardInfoObject;
import com.velderex.beauteous.response.MDLCardInfoResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Stateless holder of static request methods; all results reach the caller only through the
 * callback.
 */
public class CardInfoController {

    public static void loadCardInfo(Context context, String cardNo, final CardInfoCallback callback) {
        // The AES key for the card number is whatever AppHelper.getCardNo returns for this
        // context, not the cardNo argument itself.
        final String key = AppHelper.getCardNo(context);
        final c.f.a.b.a_2 builder = new c.f.a.b.a_2();
        builder.a(DeviceInfoUtils.buildRequestHeaders(context));
        builder.a(ApiUrls.ShopApiUrls.getCardInfoUrl());
        builder.a("cardNo", AppUtils.encryptAES(cardNo, key));

        // With no network available the method returns without calling any callback method, so
        // callers get no onError in that case.
        if (AppUtils.isNetworkAvailable(context)) {
            builder.a().b(new c.f.a.c.d_2() {
                @Override
                public void a(Object o) {
                    String jsonBody = (String) o;
                    String logMessage = "getCardInfo : " + jsonBody;
                    MDLCardInfoResponse response = com.velderex.beauteous.json.AppUtils.fromJson(jsonBody, MDLCardInfoResponse.class);
                    // An ok response with a null obj calls no callback at all; only a non-null
                    // card object reaches onSuccess.
                    if (response.isOk()) {
                        MDLCardInfoObject cardInfoObject = response.getObj();
                        if (null != cardInfoObject) {
                            callback.onSuccess(cardInfoObject);
                        }
                    } else {
                        callback.onError(response.getMessage());
                    }
                }

                @Override
                public void a(Request response) {
                    // The overload taking an okhttp Request maps to onEmpty, passing no data.
                    callback.onEmpty();
                }

                @Override
                public void a(Call call, Exception e) {
                    String logMessage = "onError : " + e.getMessage();
                    // Transport failures always report the same fixed message; the exception text
                    // is only put into an unused local string.
                    callback.onError("网络异常");
                }
            });
        }
    }

    /**
     * Exactly one of the three methods is called per completed request, and none when the network
     * check fails.
     */
    public static interface CardInfoCallback {

        public void onSuccess(MDLCardInfoObject cardInfo);

        public void onEmpty();

        public void onError(String message);
    }

    // 我的卡片
    public static void loadMyCardInfo(Context context, String type, final CardInfoCallback callback) {
        final c.f.a.b.a_2 builder = new c.f.a.b.a_2();
        builder.a(DeviceInfoUtils.buildRequestHeaders(context));
        builder.a(ApiUrls.ShopApiUrls.getMyCardUrl());
        builder.a("type", type);

        if (AppUtils.isNetworkAvailable(context)) {
            c.f.a.d.g_2 call = builder.a();
            // Unlike loadCardInfo, this call is given 15 * 1000L before being started; the request
            // carries the plain type value with no encryption.
            call.a(15 * 1000L);
            call.b(new c.f.a.c.d_2() {
                @Override
                public void a(Object o) {
                    String jsonBody = (String) o;
                    String logMessage = "getMyCard Info : " + jsonBody;
                    MDLCardInfoResponse response = com.velderex.beauteous.json.AppUtils.fromJson(jsonBody, MDLCardInfoResponse.class);
                    if (response.isOk()) {
                        MDLCardInfoObject cardInfoObject = response.getObj();
                        if (null != cardInfoObject) {
                            callback.onSuccess(cardInfoObject);
                        }
                    } else {
                        // The server's message is passed through unchanged when the response is
                        // not ok.
                        callback.onError(response.getMessage());
                    }
                }

                @Override
                public void a(Request response) {
                    callback.onEmpty();
                }

                @Override
                public void a(Call call, Exception e) {
                    String logMessage = "onError : " + e.getMessage();
                    callback.onError("网络异常");
                }
            });
        }
    }
}
