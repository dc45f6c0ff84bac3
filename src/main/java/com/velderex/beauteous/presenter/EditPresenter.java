/*
 * Backs an edit screen that changes either the user's nickname (action type 2) or mobile number
 * (action type 6). loadIntent reads the action tag, current text and title from the launching
 * Intent. checkInput validates typed text for the chosen type, and submit (or save) posts it to
 * the matching endpoint. All UI feedback goes through the View2 listener, and each helper does
 * nothing when no listener is set. A mobile update is answered by MobileUpdateCallback, which
 * reads this presenter's userController and calls its protected helpers.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.json.AppUtils;
import com.qiyukf.unicorn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPresenter {
    Context context;
    private ActionTag actionTag;
    private String content;
    private String title;
    View2 listener;
    UserInfoStore userController;

    /**
     * Shared failure handler for both update requests. After the base handling it hides the
     * loading indicator and shows a network error toast, unless the screen is finishing. With no
     * listener, isFinishing reports true, so nothing is shown.
     */
    ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            if (!isFinishing()) {
                EditPresenter.this.hideLoading();
                EditPresenter.this.showToast(R.string.error_network_exception);
            }
        }
    };
     public interface View2  {
        boolean isFinishing();
        void finish();
        void hideLoading();
        void showError(String str);
        void showToast(int i);
        void showLoading();
        void showLoadingMessage(int i);
    }

    public EditPresenter(Context c) {
        this.context = c;
        userController = new UserInfoStore(context);
    }
    public void setListener(View2 l) {
        this.listener = l;
    }


    public String getContent() {
        return this.content;
    }

    /**
     * Returns -1 when loadIntent found no action tag.
     */
    public int getActionType() {
        if (this.actionTag == null) {
            return -1;
        }
        return this.actionTag.getmActionType();
    }

    /**
     * A null or empty title from the Intent falls back to the default edit-screen title string.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(this.title)) {
            return context.getString(R.string.edit_view_title);
        }
        return this.title;
    }

    /**
     * A missing listener counts as finishing, so response handlers skip all UI work when no
     * listener is set.
     */
    protected boolean isFinishing() {


        if(this.listener!=null)
            return this.listener.isFinishing();
        return true;
    }

    protected void finishWithResult() {
        if(this.listener!=null)
            this.listener.finish();

    }

    /**
     * Returns true when the Intent carries no action tag. checkInput and submit dereference the
     * tag, so they need a false result here first.
     */
    public boolean loadIntent(Intent intent) {

        this.actionTag = (com.velderex.beauteous.datamodels.listitem.ActionTag) intent.getSerializableExtra("edit_actionTag_key");
        this.content = intent.getStringExtra("edit_content_text_key");
        this.title = intent.getStringExtra("titleBar_title_key");
        if (this.actionTag == null) {
            return true;
        }
        return false;
    }

    protected void showError(String msg) {

        if(listener!=null)
            listener.showError(msg);
    }

    /**
     * Validates text for the current action type and toasts the reason on failure; types other
     * than 2 and 6 are rejected without a toast. For a nickname, " ab" or "ab " fails because the
     * first or last character is a space, while "ab" passes. For a mobile number, empty text and
     * text that AppUtils.isPhoneNumber rejects each get their own toast.
     */
    public boolean checkInput(String cotent) {
        String nickName;
        boolean isCorrect = false;
        if (this.actionTag.getmActionType() != 2) {
            if (this.actionTag.getmActionType() != 6) {
                return false;
            }
            if (TextUtils.isEmpty(cotent)) {
                showToast(R.string.valiate_mobile_empty);
            } else {
                if (AppUtils.isPhoneNumber(cotent)) {
                    isCorrect = true;
                }else
                    showToast(R.string.valiate_mobile_error);
            }
            return isCorrect;
        } else if (!TextUtils.isEmpty(cotent)) {
            nickName = cotent;
            StringBuilder str = new StringBuilder(nickName);
            int len = str.length();
            // Content is non-empty here, so indexes 0 and len - 1 both exist; for a single
            // character they point to the same one.
            char first = str.charAt(0);
            char end = str.charAt(len - 1);
            if (first == ' ' || end == ' ') {
                showToast(R.string.valiate_nickname_spaceAtStartOrEnd);
                return false;
            }
        } else {
            showToast(R.string.valiate_nickName_empty);
            return false;
        }
        return true;
    }

    /**
     * Does not call checkInput itself. Empty content, or an action type other than 2 or 6, sends
     * nothing and shows nothing. Without network a toast is shown instead of sending.
     */
    public void submit(String content) {
        if (this.actionTag.getmActionType() == 2) {
            if (!TextUtils.isEmpty(content)) {
                if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {

                    if(listener!=null)
                        listener.showLoading();
                    String url = ApiUrls.getPersonInfoUpdateUrl();


                    ApiRequest request = new ApiRequest(this.context, url, new UserHomeResponseListener(this), errorListener);
                    JSONObject body = new JSONObject();
                    // Besides the new nickname, the body carries the stored user's id and type,
                    // read from UserInfoStore at send time.
                    UserInfoObject user = this.userController.getUserInfo();
                    try {
                        body.put("userid", user.getUserid());
                        body.put("type", user.getType());
                        body.put("nickname", content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    request.setBody(body);
                    request.start();
                    RequestQueueHelper.RequestManager.a(request);
                } else {
                    showToast(R.string.error_has_not_network);
                }
            } else {
                return;
            }
        } else if (this.actionTag.getmActionType() == 6) {
            if (!TextUtils.isEmpty(content)) {
                if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(this.context)) {

                    if(listener!=null)
                        listener.showLoadingMessage(R.string.doing_mobile_update);
                    // The callback receives the new number so it can store it locally once the
                    // server accepts it.
                    ApiRequest apiRequest = new ApiRequest(this.context, ApiUrls.getUpdateMobileUrl(), new MobileUpdateCallback(this, content), errorListener);
                    JSONObject body = new JSONObject();
                    try {
                        body.put("mobile", content);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    apiRequest.setBody(body);
                    apiRequest.start();
                    RequestQueueHelper.RequestManager.a(apiRequest);
                } else {
                    showToast(R.string.error_has_not_network);
                    return;
                }
            }
        }
    }

    /**
     * Same as submit, with no extra checks.
     */
    public void save(String content) {
        submit(content);
    }

    protected void showToast(int msgid) {
        if(listener!=null)
            listener.showToast(msgid);
    }

    protected void hideLoading() {
        if(listener!=null)
            listener.hideLoading();
    }
}
