/*
 * Volley listener for a verification code request that reports either success or the server's
 * failure message to the presenter.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.SmsValidNumberResponse;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.utils.DebugLog;

class SmsValidateCallback implements Response.Listener {// 获取验证码的回调

    final BaseRequestPresenter view;

    SmsValidateCallback(BaseRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;
        DebugLog.d("response :", jsonString);

        // Responses that arrive while the view is being removed are ignored.
        if (view.isViewRemoving()) {
            return;
        }

        BasicResponse res = AppUtils.fromJson(jsonString, SmsValidNumberResponse.class);
        // Success is shown through showError with a success string; a failure also calls
        // onRequestFailed.
        if (res.isOk()) {
            view.showError(R.string.get_verify_code_success);
        } else {
            view.showFailure(res.getMessage());
            view.onRequestFailed();
        }
    }
}
