/*
 * Receives the Weibo share result and passes it to a callback that was registered beforehand
 * through the static setCallback. onCreate and onNewIntent both give the intent to the share API,
 * which replies through onResponse. If handling throws in onCreate, a response carrying the
 * exception message is built and sent to onResponse instead.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.auth.ResultCallback;
import com.velderex.beauteous.controllers.ThirdPartyShareManager;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboResponse;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class SinaShareActivity extends BaseActivity implements IWeiboHandler.Response{
	
	private IWeiboShareAPI shareApi;
	
	/**
	 * This is static so a caller can register it before the activity starts. onResponse clears it
	 * after one use, so each registration gets at most one result.
	 */
	private static ResultCallback pendingCallback;
	
	public static void setCallback(ResultCallback callback){
		pendingCallback=callback;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String appKey = ThirdPartyShareManager.weiboAppKey;
		shareApi = WeiboShareSDK.createWeiboAPI(this, appKey);
		
		try {
			shareApi.handleWeiboResponse(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
			
			BaseResponse response=new SendMessageToWeiboResponse();
			response.errCode=2;
			response.errMsg=e.getMessage();
			onResponse(response);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		shareApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
    	if(pendingCallback!=null)
    		pendingCallback.onResult(2, baseResp);
    	finish();
    	pendingCallback=null;
	}
}
