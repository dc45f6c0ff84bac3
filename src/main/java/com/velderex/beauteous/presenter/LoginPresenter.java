/*
 * Handles the account login flows: sending and verifying SMS codes, password login, third-party
 * login, and code login with privacy consent. Each flow posts JSON through ApiRequest with a
 * LoginResponseCallback carrying a request code: 1 for password, 2 for third-party and 4 for code
 * login. The result comes back to onLoginResponse, which stores login data and tells the
 * LoginView. setListener must be called before a login completes, because onLoginResponse calls
 * listener without a null check.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.auth.PlatformShareResult;
import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.LoginResponse;
import com.velderex.beauteous.response.SmsValidNumberResponse;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.qiyukf.unicorn.R;

import lib.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BaseRequestPresenter {
    /**
     * The same object as the base view field, kept with its LoginView type so onLoginSucceed and
     * onNeedRegister can be called.
     */
    LoginView   listener;

    public LoginPresenter(Context context){
        super(context);
    }
    
    /**
     * A phone number passes only when it is non-empty and AppUtils.isPhoneNumber accepts it.
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;

        if (!AppUtils.isPhoneNumber(phone)) {
            return false;
        }
        return true;
    }
    public void setListener(LoginView listener) {
        this.view     = listener;
        this.listener = listener;
    }
    @Override
    protected String getPrimaryUrl() {
        return ApiUrls.getLoginCallUrl();
    }

    @Override
    protected String getSecondaryUrl() {
        return ApiUrls.getLoginSmsUrl();
    }

    public boolean sendLoginCode(String number) {
        if (!validatePhone(number)) {
            return false;
        }
        // The view gets onRequestStart before the request is sent. The response then closes the
        // loading state and shows either the server message as success, or the failure path with
        // that message.
        if(view!=null){
            view.onRequestStart();
        }
        return sendRequest(number, new Response.Listener(){
            @Override
            public void onResponse(Object t) {
                String response = (String)t;
                closeLoading2();
                BasicResponse r = AppUtils.fromJson(response, BasicResponse.class);
                if(r.isOk()){
                    showSuccess(r.getMessage());
                }else{
                    onRequestFailed();
                    showFailure(r.getMessage());
                }
            }
        }, false);
    }

    /**
     * Sends the code request quietly. A successful reply shows the code-sent message. A reply
     * arriving while the view is being removed is ignored after it is logged.
     */
    public boolean verifyCode(String number) {
        if (!validatePhone(number)) {
            return false;
        }
        return sendRequestQuietly(number, new Response.Listener(){
            @Override
            public void onResponse(Object t) {
                String response = (String)t;
                Logger.print("response :", response);
                if(isViewRemoving()){
                    return;
                }
                SmsValidNumberResponse r = AppUtils.fromJson(response, SmsValidNumberResponse.class);
                if(r.isOk()){
                    showError(R.string.login_code_sent);
                }else{
                    showFailure(r.getMessage());
                    onRequestFailed();
                }
            }
        });
    }

    /**
     * Clears both references to the view, so later actions that use listener need setListener
     * again.
     */
    public void detach() {
        this.view     = null;
        this.listener = null;
    }
    public void loginWithPassword(final String number, String password) {
        if(isViewRemoving()){
            return;
        }
        final Context ctx = context;
        // Network availability is checked before the number and password are validated, so offline
        // users get the no-network failure even with bad input.
        boolean hasNetwork = com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(ctx);
        if(hasNetwork){
            if (!validatePhone(number)) {
                return;
            }
            if (!validatePassword(password)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("loginCode", number);
                // Only the MD5 hex digest of the password is put in the request body, under the
                // password key.
                jsonObject.put("password", DeviceInfoUtils.md5Hex(password));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hideLoadingWithCode(R.string.login_logging_in);
            
            ApiRequest request = new ApiRequest(ctx, ApiUrls.getLoginUrl(), new LoginResponseCallback(1, number), new NetworkErrorHandler());
            request.init();
            request.setJsonBody(jsonObject);
            RequestQueueHelper.requestQueue.add(request);
        }else{
            showFailure(ctx.getString(R.string.error_has_not_network));
        }
    }
    public void setView(PlatformShareResult result) {
        if(result == null)
            return;
        // For source 1 the verify id comes from the result's verify id. For every other source it
        // reuses the open id.
        String verifyid;
        if(result.getSource() == 1)
            verifyid = result.getVerifyId();
        else verifyid = result.getOpenId();
        final int source = result.getSource();
        String openId = result.getOpenId();
        String headUrl = result.getHeadUrl();
        int sex = result.getSex();
        String nickname = result.getNickname();
        String province = result.getProvince();
        String city = result.getCity();
        String token = result.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("s", source);
            jsonObject.put("openid", openId);
            jsonObject.put("headUrl", headUrl);
            jsonObject.put("nickname", nickname);
            jsonObject.put("sex", sex);
            jsonObject.put("token", token);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("verifyid", verifyid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Context ctx = context;
        if (ctx != null) {
            String url = ApiUrls.getThirdLoginUrl();
            // The third-party login uses request code 2 and no phone number. It is queued only
            // when a context is present, and it does not check network availability first.
            ApiRequest request = new ApiRequest(ctx, url, new LoginResponseCallback(2, null), new NetworkErrorHandler());
            request.init();
            request.setJsonBody(jsonObject);
            RequestQueueHelper.requestQueue.add(request);
        }
    }

    public void registerWithCode(final String number, String code, boolean agreePrivacy) {
        if(isViewRemoving()){
            return;
        }
        final Context ctx = context;
        boolean hasNetwork = com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(ctx);
        if(hasNetwork){
            if (!validatePhone(number)) {
                return;
            }
            if(TextUtils.isEmpty(code)){
                showError(R.string.error_empty_sms_code);
                return;
            }
            // The privacy check comes last, after the number and code are valid. This request uses
            // code 4, which onLoginResponse links to storing privacy consent.
            if(!agreePrivacy){
                showError(R.string.login_agree_privacy_first);
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("loginCode", number);
                jsonObject.put("checkCode", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hideLoadingWithCode(R.string.login_logging_in);
            ApiRequest request = new ApiRequest(ctx, ApiUrls.getCodeLoginUrl(), new LoginResponseCallback(4, number), new NetworkErrorHandler());
            request.init();
            request.setJsonBody(jsonObject);
            RequestQueueHelper.requestQueue.add(request);
        }else{
            showFailure(ctx.getString(R.string.error_has_not_network));
        }
    }
    @Override
    protected void onLoginResponse(LoginResponse result, int reqCode, String number){
        final Context ctx = context;
        showFailure(ctx.getString(R.string.login_success));
        UserInfoObject inf = result.getObj();
        onLoginSuccess(inf);
        // A third-party login (code 2) whose user has no login code asks the view to register and
        // skips the stored-number step and onLoginSucceed.
        if(reqCode == 2 && TextUtils.isEmpty(inf.getLoginCode())){
            listener.onNeedRegister();
            return;
        }
        // Only code login stores privacy consent, because registerWithCode refuses to send unless
        // the user agreed.
        if(reqCode == 4){
            new CookieStore(ctx).setPrivacyAgreed(true);
        }
        // Password logins (1) and code logins (4) store the number as the last login number.
        // Third-party logins (2) never do.
        if(reqCode == 1 || reqCode == 4){//phone number or
                                         // sms code
            new CookieStore(ctx).setLastLoginNumber(number);
        }
        listener.onLoginSucceed();
    }
    public static interface LoginView extends PresenterView {
        public void onLoginSucceed();

        public void onNeedRegister();
    }
}
