/*
 * Sends a password change request. login checks the network and the password's characters, builds
 * a JSON body with the login code, the hashed password and the check code, and queues an
 * ApiRequest on RequestManager.queue. The reply is parsed into BasicResponse: on success the view
 * set by setView, cast to ResetPasswordFragment, gets showResetResult, and on failure the server
 * message is shown. setView must be called before a reply can arrive.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.fragments.ResetPasswordFragment;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.qiyukf.unicorn.R;

import common.log.json.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter2 extends BaseRequestPresenter {
    /**
     * The same object as the base view, kept here so it can be cast when the reset succeeds.
     */
    LoginViewCallback v;

    public LoginPresenter2(Context context) {
        super(context);
    }

    // validates the password (printable ASCII only) and sends it with the login code and check code
    public void login(final String loginCode, String checkCode, String password) {
        if (!AppUtils.isNetworkAvailable(context)) {
            showError(R.string.error_has_not_network);
            return;
        }
        // validatePassword must pass first; then every character must be between 33 and 126, so
        // "abc d" fails at the space (32), as does any non-ASCII letter.
        if (validatePassword(password)) {
            boolean isValidated = true;

            if (TextUtils.isEmpty(password)) {
                isValidated = false;
            } else {
                StringBuilder sb = new StringBuilder(password);
                for (int i = 0; i < sb.length(); i++) {
                    char c = sb.charAt(i);
                    if (c >= 33 && c <= 126) {
                    } else {
                        isValidated = false;
                        break;
                    }
                }
            }

            if (!isValidated) {
                showError(R.string.error_password_invalid_chars);
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("loginCode", loginCode);
                    // The body carries the result of DeviceInfoUtils.md5Hex, not the password as
                    // typed.
                    jsonObject.put("password", DeviceInfoUtils.md5Hex(password));
                    jsonObject.put("checkCode", checkCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showLoading();
                ApiRequest apiRequest = new ApiRequest(context, ApiUrls
                        .getResetPwdUrl(), new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // A view that is being removed gets no UI calls, so the loading indicator
                        // is closed only after this check.
                        if (isViewRemoving()) {
                            return;
                        }
                        final String response = (String) o;
                        closeLoading2();
                        BasicResponse result = (BasicResponse) Logger.parse("response : ",
                                response, response, BasicResponse.class);

                        if (result.isOk()) {
                            ((ResetPasswordFragment) v).showResetResult(loginCode);
                        } else {
                            showFailure(result.getMessage());
                        }
                    }
                }, new NetworkErrorHandler());

                apiRequest.start();
                apiRequest.setBody(jsonObject);
                RequestManager.queue.add(apiRequest);
            }
        }

    }

    /**
     * Sets both the base view and v, so loading and error calls and the success cast use the same
     * object.
     */
    public void setView(LoginViewCallback v) {
        view = v;
        this.v = v;
    }

    public interface LoginViewCallback extends PresenterView {
    }
}
