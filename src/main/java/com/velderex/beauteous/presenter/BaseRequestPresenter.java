/*
 * Base for presenters that send account-style requests. It checks the network, wraps a value in an
 * encrypted JSON body with a device code, and queues it on the primary or secondary URL supplied
 * by a subclass. Replies come back to listeners such as LoginResponseCallback or
 * BasicResponseCallback, and failures to NetworkErrorHandler or DismissOnErrorHandler. All of them
 * report through helpers that cast view to BaseMvpFragment, so the view must be of that fragment
 * type. After a login, onLoginSuccess stores the user and starts the push, likes and chat setup.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragments.BaseMvpFragment;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.response.LoginResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.qiyukf.unicorn.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestPresenter {


    public interface PresenterView {
        void onRequestStart();

        void onRequestEnd();

        void beginCountdown();

        void stopCountdown();
    }

    protected Context context;

    protected PresenterView view;

    protected void onRequestFailed() {
        if (view != null) {
            view.onRequestEnd();
        }
    }

    /**
     * Both URL hooks return null here; a subclass overrides the one its send method uses.
     */
    protected String getPrimaryUrl() {
        return null;
    }

    protected String getSecondaryUrl() {
        return null;
    }

    protected void onLoginResponse(LoginResponse response, int requestType, String extra) {

    }

    @Deprecated
    protected void onAccountAction() {

    }

    protected void onLoginSuccess(UserInfoObject object) {
        UserInfoStore store = new UserInfoStore(context);
        store.saveUserInfo(object);

        Context appContext = context;
        try {
            // Push initialisation is looked up by name at runtime
            Class pushClass = Class.forName("com.velderex.beauteous.controllers.PushController");
            // Looks up the static initPush method by name and calls it; any failure, including a
            // missing class, is printed and the login steps continue.
            pushClass.getMethod("initPush", Context.class).invoke(pushClass, appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LikesCache.fetchCollected(context);

        ChatManager.getInstance().fetchToken(context);
    }

    public class LoginResponseCallback implements Response.Listener {

        int requestType = 1;
        String extra = "";

        public LoginResponseCallback(int type, String extra) {
            this.requestType = type;
            this.extra = extra;
        }

        @Override
        public void onResponse(Object response) {
            String json = (String) response;

            // A null or removing view ends handling here, before the loading dialog is touched.
            if (isViewRemoving()) {
                return;
            }
            closeLoading2();

            LoginResponse result = com.velderex.beauteous.json.AppUtils.fromJson(json, LoginResponse.class);
            if (result.isOk()) {

                // Request type 3 goes to onAccountAction; every other type, including the default
                // 1, goes to onLoginResponse with its extra.
                if (requestType == 3) {
                    BaseRequestPresenter.this.onAccountAction();

                } else {
                    onLoginResponse(result, requestType, extra);
                }

            } else {
                showFailure(result.getMessage());
            }
        }
    }

    /**
     * Background variant: it uses getSecondaryUrl, shows no dialog and reports start and end
     * through onRequestStart and onRequestEnd. It returns false without queueing when offline.
     */
    protected boolean sendRequestQuietly(String mn, Response.Listener<String> listener) {

        boolean isNetworkOkay = AppUtils.isNetworkAvailable(context);
        // When offline, onRequestFailed ends the view's request state before the error tip is
        // shown.
        if (!isNetworkOkay) {
            onRequestFailed();
            showError(R.string.error_has_not_network);
            return false;
        }

        if (view != null) {
            view.onRequestStart();
        }
        ApiRequest apiRequest = new ApiRequest(context, getSecondaryUrl(),
                listener, new DismissOnErrorHandler(this));
        String sId = DeviceInfoUtils.getDeviceId(context);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mn", DeviceInfoUtils.encryptString(mn));

            // The device id is joined with a fixed suffix and MD5-hashed for the body, while the
            // plain device id goes into the params.
            String secretKey = sId + "YOUR_DEVCODE_SALT";
            jsonBody.put("devcode", DeviceInfoUtils.md5Hex(secretKey));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("devcode", sId);

        apiRequest.I();
        apiRequest.a(params);
        apiRequest.a(jsonBody);

        RequestQueueHelper.requestQueue.add(apiRequest);

        return true;
    }

    /**
     * Foreground variant: it uses getPrimaryUrl and NetworkErrorHandler and may show a loading
     * dialog. When offline it only shows the error tip, without calling onRequestFailed.
     */
    protected boolean sendRequest(String mn, Response.Listener<String> listener, boolean showDialog) {

        boolean isNetworkOkay = AppUtils.isNetworkAvailable(context);
        if (isNetworkOkay) {

            if (showDialog) {
                showLoading();
            }
            ApiRequest apiRequest = new ApiRequest(context, getPrimaryUrl(),
                    listener, new NetworkErrorHandler());
            String sId = DeviceInfoUtils.getDeviceId(context);

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("mn", DeviceInfoUtils.encryptString(mn));

                String secretKey = sId + "YOUR_DEVCODE_SALT";
                jsonBody.put("devcode", DeviceInfoUtils.md5Hex(secretKey));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("devcode", sId);

            apiRequest.I();
            apiRequest.a(params);
            apiRequest.a(jsonBody);

            RequestQueueHelper.requestQueue.add(apiRequest);

            return true;
        } else {
            showError(R.string.error_has_not_network);
            return false;
        }

    }

    protected void showSuccess(String message) {
        if (view != null) {
            ((BaseMvpFragment) view).showDialog(message);
        }
    }

    protected void showFailure(String message) {
        if (view != null) {
            ((BaseMvpFragment)view).showTipMessage(message);
        }
    }

    protected void showError(int messageRes) {
        if (view != null) {
            ((BaseMvpFragment)view).showTipResource(messageRes);
        }
    }

    /**
     * Having no view counts as removing, so callbacks stop once the presenter has no view.
     */
    protected boolean isViewRemoving() {
        if (view != null) {
            return ((BaseMvpFragment)view).isRemoving();
        }
        return true;
    }

    protected void closeLoading2() {
        if (view != null) {
            ((BaseMvpFragment)view).closeLoading();
        }
    }

    protected void hideLoadingWithCode(int resId) {
        if (view != null) {
            ((BaseMvpFragment)view).showLoading(false, resId);
        }
    }

    protected void showLoading() {
        if (view != null) {
            ((BaseMvpFragment)view).showLoading(false);
        }
    }

    public class NetworkErrorHandler extends ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            // The base listener runs first, and the UI is touched only while a view is still
            // present and not being removed.
            if (isViewRemoving()) {
                return;
            }
            closeLoading2();
            showError(R.string.error_network_exception);
        }
    }

    public BaseRequestPresenter(Context context) {
        // Only the application context is kept, for the presenter's whole lifetime.
        this.context = context.getApplicationContext();
    }

    public boolean validatePhone(String phone) {
        // A null or empty phone gives the empty-phone tip; otherwise the number must pass
        // isPhoneNumber.
        if (TextUtils.isEmpty(phone)) {
            showError(R.string.error_empty_phone);
            return false;
        }

        if (!com.velderex.beauteous.json.AppUtils.isPhoneNumber(phone)) {
            showError(R.string.error_invalid_phone);
            return false;
        }

        return true;
    }

    public boolean validatePassword(String password) {
        // Checks run in order. Null or empty gives the requirement tip, whitespace only such as
        // three spaces gives the empty tip, and fewer than 6 characters such as "abc12" gives the
        // invalid tip; "abc123" passes.
        if (TextUtils.isEmpty(password)) {
            showError(R.string.error_password_requirement);
            return false;
        }

        if (TextUtils.isEmpty(password.trim())) {
            showError(R.string.error_empty_password);
            return false;
        }

        boolean isPasswordLengthGood = !TextUtils.isEmpty(password) &&
                password.length() >= 6 && password.length() <= Integer.MAX_VALUE;
        if (!isPasswordLengthGood) {
            showError(R.string.error_invalid_password);
            return false;
        }

        return true;
    }

}
