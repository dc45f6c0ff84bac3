/*
 * Sends a user's report about an item to the report endpoint and tells the user the outcome
 * through the hosting activity. submitReport checks that a reason was chosen, then checks for
 * network access. It builds a JSON body with the item id, report type and reason text, then queues
 * a Volley request. On success the listeners show a toast and close the screen; otherwise they
 * show the server message or a network error.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.activities.BaseActivity;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenter {

	private Context context;
	
	public ReportPresenter(Context context){
		this.context = context;
	}

	/**
	 * The context must be a BaseActivity, because every piece of user feedback here goes through a
	 * cast to it. A reportType of -1 means no reason was picked and stops before any network work.
	 */
	public void submitReport(int reportType, long dataId,String reason) {
		if(reportType == -1){
			((BaseActivity)context).showToast(com.velderex.beauteous.R.string.hint_report_select_reason);
			return;
		}
		
		if(AppUtils.isNetworkAvailable(context)){
			ApiRequest request = new ApiRequest(context, ApiUrls.getReportUrl(), new Response.Listener() {
				
				@Override
				public void onResponse(Object response) {
					BasicResponse basicResponse = com.velderex.beauteous.json.AppUtils.fromJson((String) response, BasicResponse.class);
					if(basicResponse.isOk()){
						((BaseActivity)context).showToast(R.string.report_success);
						((BaseActivity)context).onBackPressed();
					}else{
						((BaseActivity)context).showMessage(basicResponse.getMessage());
					}
				}
			}, new Response.ErrorListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) {
					((BaseActivity)context).showToast(R.string.error_network_exception);
				}
			});
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("gid", dataId);
				jsonObject.put("type", reportType);
				jsonObject.put("content", reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request.setJsonBody(jsonObject);
			RequestQueueHelper.requestQueue.add(request);
			
		}else{
			
			((BaseActivity)context).showToast(R.string.error_has_not_network);
			
		}
		
	}
}
