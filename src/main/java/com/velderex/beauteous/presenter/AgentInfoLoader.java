/*
 * Fetches agent information with one Volley request and reports to an AgentInfoCallback. The last
 * successful result is cached in agentInfo and can be read back through getAgentInfo. Each call to
 * loadAgentInfo cancels any pending request first, so only the newest response is delivered.
 * cancelLoading drops both the request and the callback.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ecommerce.AgentObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.response.AgentInfoResponse;
import com.qiyukf.unicorn.R;

public class AgentInfoLoader {

	Context context;
	AgentInfoCallback callback;

	AgentObject agentInfo;

	/**
	 * Adding the hash code gives each loader its own tag, so canceling affects only this
	 * instance's requests.
	 */
	String requestTag = AgentInfoLoader.class.getName()
			+ String.valueOf(hashCode());

	public AgentInfoLoader(Context context) {
		this.context = context;
	}

	public void setCallback(AgentInfoCallback callbackParameter) {
		callback = callbackParameter;
	}

	public void loadAgentInfo() {
		RequestQueueHelper.cancelRequests(requestTag);
		if (!com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(context)) {
			// When offline, the empty and error views are shown only if a callback is set and
			// attached; no request is sent.
			if (callback != null && callback.isAttached()) {
				callback.showEmpty();
				callback.showLoadError(R.string.error_has_not_network);
			}
			return;
		}
		if (callback != null) {
			// Called before the request so the view can switch to a loading state.
			callback.onRetry();
		}

		Request<String> stringRequest = new JsonRequest(
				context,
				ApiUrls.ShopApiUrls.getDyrsUrl(),
				new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						String json = (String) response;
						// Responses arriving after the view detached are dropped. With no callback
						// at all the response is still parsed and cached.
						if (callback != null && !callback.isAttached()) {
							return;
						}
						AgentInfoResponse agentInfoResponse = AppUtils
								.fromJson(json, AgentInfoResponse.class);
						if (agentInfoResponse.isOk()) {
							agentInfo = agentInfoResponse.getObj();
							if (callback != null) {
								callback.onAgentLoaded(agentInfo);
							}
						} else {
							if (callback != null) {
								// If an agent was loaded before, it stays on screen and only the
								// error is shown; otherwise the view is cleared first.
								if (agentInfo == null) {
									callback.showEmpty();
								}
								callback.showLoadError(R.string.error_network_exception);
							}
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
						if (callback != null && !callback.isAttached()) {
							return;
						}
						if (callback != null) {
							callback.showEmpty();
							callback.showLoadError(R.string.error_network_exception);
						}
					}
				});
		stringRequest.setTag(requestTag);
		RequestQueueHelper.requestQueue.add(stringRequest);
	}

	public void cancelLoading() {
		RequestQueueHelper.cancelRequests(requestTag);
		// Setting the callback to null makes any late response skip every callback call.
		callback = null;
	}

	public AgentObject getAgentInfo() {
		return agentInfo;
	}

	public interface AgentInfoCallback {

		void onAgentLoaded(AgentObject agent);

		void showLoadError(int errorResId);

		void onRetry();

		void showEmpty();

		boolean isAttached();
	}
}
