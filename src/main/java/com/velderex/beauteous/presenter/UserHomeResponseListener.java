/*
 * Handles the reply to a user-info edit. While the presenter is not finishing, it hides the
 * loading indicator, shows the success toast and parses the reply. On an ok reply, the returned
 * user info is stored and the presenter finishes with a result. Otherwise the server's message is
 * shown as an error. If the presenter is finishing, the reply is ignored entirely.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.UserHomePageResponse;

class UserHomeResponseListener implements Response.Listener {
    final EditPresenter presenter;

    UserHomeResponseListener(EditPresenter editPresenter) {
        this.presenter = editPresenter;
    }

    @Override
    public void onResponse(Object response) {

        String responseString = (String) response;
        if (!presenter.isFinishing()) {
            presenter.hideLoading();
            presenter.showToast(R.string.description_modify_user_info_success);

            UserHomePageResponse userHomePageResponse = AppUtils.fromJson(
                    responseString,
                    UserHomePageResponse.class);
            if (userHomePageResponse.isOk()) {
                UserInfoObject userInfoObject = userHomePageResponse.getObj();
                // 存储用户信息
                UserInfoStore infoDataController = new UserInfoStore(presenter.context);
                infoDataController.saveUserInfo(userInfoObject);
                presenter.finishWithResult();
            } else {
                String errorMessage = userHomePageResponse.getMessage();
                presenter.showError(errorMessage);
            }
        }

    }
}
