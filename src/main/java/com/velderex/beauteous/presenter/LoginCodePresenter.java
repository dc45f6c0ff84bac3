/*
 * Adds a code-based login to the login presenter. submitLogin checks the network, the phone number
 * and the SMS code, then posts them with hid as JSON and handles the reply in
 * LoginResponseCallback. On success the callback passes the returned user to onLoginSuccess, saves
 * the number as the last login and hands the coupon result to the attached view, which must be a
 * NewComerInputCodeFragment. setListener must be called first so that the inherited view fields
 * and listener3 all hold that view. couponCount goes up by one for each successful sendLoginCode
 * or verifyCode.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.NewerTipGetResultObject;
import com.velderex.beauteous.fragments.NewComerInputCodeFragment;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.NewerTipGetActionContent;
import com.velderex.beauteous.response.NewerTipGetActionResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodePresenter extends LoginPresenter {

	/**
	 * Counts successful sendLoginCode and verifyCode calls on this instance and is never reset
	 * here.
	 */
	int couponCount = 0;

	public LoginCodePresenter(Context context) {
		super(context);
	}

	LoginView listener3;

	public void submitLogin(String loginCode, String checkCode, long hid) {
		// Does nothing while the view is being removed, so no request is started for a closing
		// screen.
		if (isViewRemoving()) {
			return;
		}
		if (AppUtils.isNetworkAvailable(context)) {
			if (!validatePhone(loginCode)) {
				return;
			}
			if (TextUtils.isEmpty(checkCode)) {
				showError(R.string.error_empty_sms_code);
				return;
			}

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("loginCode", loginCode);
				jsonObject.put("checkCode", checkCode);
				// hid is sent as a string, so 42 becomes "42".
				jsonObject.put("hid", "" + hid);
			} catch (JSONException t) {
				t.printStackTrace();
			}
			showLoading();
			String url = ApiUrls.getObtainPopupUrl();
			ApiRequest request = new ApiRequest(context, url,
					new LoginResponseCallback(loginCode),
					new NetworkErrorHandler());
			request.prepare();
			request.setJsonBody(jsonObject);
			// The queued request reports back through LoginResponseCallback on a reply or through
			// NetworkErrorHandler on an error.
			RequestQueueHelper.requestQueue.add(request);
		} else {
			showFailure(context.getString(R.string.error_has_not_network));
		}
	}

	public class LoginResponseCallback implements Response.Listener {
		String loginCode;

		public LoginResponseCallback(String loginCode) {
			this.loginCode = loginCode;
		}

		@Override
		public void onResponse(Object response) {
			// The cast means the request must deliver its body as a String.
			String responStr = (String) response;
			// Checked again because the view may have gone away while the request was in flight;
			// in that case loading is not closed.
			if (isViewRemoving()) {
				return;
			}
			closeLoading2();
			NewerTipGetActionResponse responseObject = com.velderex.beauteous.json.AppUtils
					.fromJson(responStr, NewerTipGetActionResponse.class);
			if (responseObject.isOk()) {
				NewerTipGetActionContent dataObject = responseObject.getObj();
				onLoginSuccess(dataObject.getUser());
				CookieStore cookieStore = new CookieStore(context);
				cookieStore.setLastLoginNumber(loginCode);
				// The cast below throws if setListener was given any other LoginView
				// implementation.
				if (listener3 != null) {
					NewerTipGetResultObject titles = dataObject
							.getCouponResult();
					((NewComerInputCodeFragment) listener3)
							.showResultPage(titles);
				}
			} else {
				showFailure(responseObject.getMessage());
			}
		}

	}

	@Override
	public boolean sendLoginCode(String loginCode) {
		if (super.sendLoginCode(loginCode)) {
			couponCount += 1;
			return true;
		}
		return false;
	}

	@Override
	public boolean verifyCode(String loginCode) {
		if (super.verifyCode(loginCode)) {
			couponCount += 1;
			return true;
		}
		return false;
	}

	public int getCouponCount() {
		return couponCount;
	}

	public interface LoginView extends com.velderex.beauteous.presenter.LoginPresenter.LoginView{
	}

	/**
	 * Stores the one view in all three fields used by this class and its parent.
	 */
	public void setListener(LoginView listener2) {
		this.view = listener2;
		this.listener = listener2;
		listener3 = listener2;
	}
}
