/*
 * Drives phone verification for password reset on top of BaseRequestPresenter. The URL hooks give
 * the base class the reset-by-call and reset-by-SMS addresses, and the two send methods hand the
 * phone number to the base class's senders. submitSmsCode builds its own request with the phone
 * and code, and SmsValidResponseListener handles the reply. setView must come before any reply
 * arrives, since that listener reads smsVerifyView.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsVerifyPresenter extends BaseRequestPresenter {

    /**
     * Kept alongside the base view so callbacks can reach the specific type. setView sets both.
     */
    SmsVerifyPresenter.SmsVerifyView smsVerifyView;

    public SmsVerifyPresenter(Context context) {
        super(context);
    }

    public interface SmsVerifyView extends PresenterView {

    }

    public void setView(SmsVerifyView verifyView) {
        this.view = verifyView;
        this.smsVerifyView = verifyView;
    }

    @Override
    protected String getPrimaryUrl() {
        return ApiUrls.getResetPwdCallUrl();
    }

    @Override
    protected String getSecondaryUrl() {
        return ApiUrls.getResetPwdSmsUrl();
    }

    public void sendVerifyCode(String phone) {
        if (validatePhone(phone)) {
            sendRequest(phone, new BasicResponseCallback(this), true);
        }
    }

    public void requestCheckCode(String phone) {
        if (validatePhone(phone)) {
            sendRequestQuietly(phone, new SmsValidateCallback(this));
        }
    }

    /**
     * Checks run in order: phone, then an empty code, then network. Any failed check stops before
     * a request is sent.
     */
    public void submitSmsCode(String phone, String smsCode) {
        if (validatePhone(phone)) {
            if (TextUtils.isEmpty(smsCode)) {
                showError(R.string.error_empty_sms_code);
                return;
            }else if (AppUtils.isNetworkAvailable(context)) {

                showLoading();
                ApiRequest request = new ApiRequest(
                        context,
                        ApiUrls.getResetPwdCheckUrl(),
                        new SmsValidResponseListener(this),
                        new NetworkErrorHandler());
                // The body uses the keys "mn" and "checkCode". A JSONException is only printed, so
                // the request is still sent with whatever fields were already put.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mn", phone);
                    jsonObject.put("checkCode", smsCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                request.I();
                request.setJsonBody(jsonObject);
                RequestQueueHelper.requestQueue.add(request);
            } else {
                showError(R.string.error_has_not_network);
            }
        }
    }

}
