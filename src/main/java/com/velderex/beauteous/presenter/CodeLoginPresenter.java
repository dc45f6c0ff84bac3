/*
 * Drives phone-number login by verification code. A code is sent, or resent quietly, through the
 * primary and secondary URLs this class gives BaseRequestPresenter. The number and code are then
 * posted as JSON to the bind URL. Call setView before any action, because it fills both the base
 * view field and view2. Each public action validates the phone number first and stops there if the
 * number is rejected.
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

public class CodeLoginPresenter extends BaseRequestPresenter {
    CodeLoginView   view2;

    public CodeLoginPresenter(Context context){
        super(context);
    }

    public void setView(CodeLoginView view){
        this.view   =   view;
        this.view2  =   view;
    }
    
    @Override
    protected String getPrimaryUrl() {
        return ApiUrls.getRegisterCallUrl();
    }

    @Override
    protected String getSecondaryUrl() {
        return ApiUrls.getRegisterSmsUrl();
    }

    public void sendLoginCode(String number) {
        if (!validatePhone(number)){
            return;
        }
        // Only this first send passes true as the last argument. The resend path below uses
        // sendRequestQuietly with an SMS validation callback instead.
        sendRequest(number, new BasicResponseCallback(this), true);
    }
    
    public void resendLoginCode(String number){
        if(!validatePhone(number)){
            return;
        }
        sendRequestQuietly(number, new SmsValidateCallback(this));
    }
    public void loginWithCode(String number, String code){
        if(!validatePhone(number)){
            return;
        }
        // The empty-code check runs before the network check, so the user sees the missing-code
        // message even when offline.
        if(TextUtils.isEmpty(code)){
            showError(R.string.error_empty_sms_code);
            return;
        }
        boolean hasNetwork = AppUtils.isNetworkAvailable(context);
        if(hasNetwork){
            JSONObject jsonObject = new JSONObject();
            try {
                // The number goes under loginCode and the code under checkCode. LoginCodeCallback
                // also gets the number, so the response handler can use it.
                jsonObject.put("loginCode", number);
                jsonObject.put("checkCode", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Called with the binding message just before the request is queued.
            hideLoadingWithCode(R.string.login_binding);
            ApiRequest request = new ApiRequest(context, ApiUrls.getBindUrl(), new LoginCodeCallback(this, number), new NetworkErrorHandler());
            request.init();
            request.setJsonBody(jsonObject);
            RequestQueueHelper.requestQueue.add(request);
        }else{
            showError(R.string.error_has_not_network);
        }
    }
    public static interface CodeLoginView extends PresenterView {
        
    }
}
