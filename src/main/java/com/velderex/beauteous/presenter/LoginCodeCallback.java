/*
 * Volley listener for submitting a login code. On success it saves the code into the stored user
 * info and moves the bind-phone screen to its next step; otherwise it shows the server message.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragments.BindPhoneFragment;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

class LoginCodeCallback implements Response.Listener {

    final CodeLoginPresenter loader;

    final String loginCode;

    LoginCodeCallback(CodeLoginPresenter loader, String loginCode) {
        this.loader = loader;
        this.loginCode = loginCode;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;

        // Once the view is being removed nothing happens, not even closing the loading indicator.
        if (loader.isViewRemoving()) {
            return;
        }

        loader.closeLoading2();

        BasicResponse res = AppUtils.fromJson(jsonString, BasicResponse.class);
        // The success path casts the presenter's view to BindPhoneFragment, so this callback only
        // works with that screen.
        if (res.isOk()) {
            // 保存登录码
            UserInfoStore store = new UserInfoStore(loader.context);
            UserInfoObject userInfo = store.getUserInfo();
            userInfo.setLoginCode(loginCode);
            store.saveUserInfo(userInfo);

            ((BindPhoneFragment) loader.view).showNextStep();
        } else {
            loader.showFailure(res.getMessage());
        }
    }
}
