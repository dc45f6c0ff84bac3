/*
 * Handles the server's answer to a mobile-number update sent by EditPresenter.submit. When the
 * presenter is not finishing, it hides the loading indicator. On success it toasts, stores the new
 * number in the saved user info if there is any, and finishes the screen; otherwise it shows the
 * server's message.
 */
package com.velderex.beauteous.presenter;

import android.content.Intent;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;
import com.qiyukf.unicorn.R;

class MobileUpdateCallback implements Response.Listener {
    /**
     * content is the submitted number, kept so it can be saved once the server accepts it.
     */
    final EditPresenter presenter; final String content;

    MobileUpdateCallback(EditPresenter editPresenter, String str) {


        this.presenter = editPresenter;
        this.content = str;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;

        if (!presenter.isFinishing()) {
            presenter.hideLoading();
            BasicResponse mobileUpdateResponse = (BasicResponse) AppUtils.fromJson(result, BasicResponse.class);

            if (mobileUpdateResponse.isOk()) {
                presenter.showToast(R.string.valiate_update_mobile_success);
                Intent intent = new Intent();
                intent.putExtra("edit_content_text_key", this.content);
                UserInfoObject userInfo;
                // Without stored user info the local copy is left alone, but the screen still
                // finishes.
                if (presenter.userController.hasUserInfo()) {
                    userInfo = presenter.userController.getUserInfo();
                    userInfo.setMobile(this.content);
                    presenter.userController.saveUserInfo(userInfo);
                }

                presenter.finishWithResult();
                return;
            }
            presenter.showError(mobileUpdateResponse.getMessage());
        }
    }
}
