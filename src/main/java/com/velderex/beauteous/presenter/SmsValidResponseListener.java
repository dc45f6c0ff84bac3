/*
 * Handles the reply to the password-reset SMS code check. Unless the presenter's view is being
 * removed, it closes the loading indicator and parses the reply. On success, the returned check
 * code goes to the reset-password screen; otherwise the server's message is shown through the
 * presenter.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.fragments.FindPasswordFragment;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.SmsValidNumberResponse;

class SmsValidResponseListener implements Response.Listener {
    final SmsVerifyPresenter presenter;

    SmsValidResponseListener(SmsVerifyPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        if (!presenter.isViewRemoving()) {
            presenter.closeLoading2();

            SmsValidNumberResponse smsValidNumberResponse =
                    AppUtils.fromJson(response, SmsValidNumberResponse.class);
            if (smsValidNumberResponse.isOk()) {
                String checkCode = smsValidNumberResponse.getObj().getCheckCode();
                // The cast requires the presenter's view to be a FindPasswordFragment. Any other
                // view type throws ClassCastException here.
                FindPasswordFragment passwordFragment = (FindPasswordFragment) presenter.smsVerifyView;
                passwordFragment.navigateToResetPassword(checkCode);
            } else {
                String message = smsValidNumberResponse.getMessage();
                presenter.showFailure(message);
            }
        }
    }
}
