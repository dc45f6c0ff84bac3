package com.velderex.beauteous.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.auth.ResultCallback;
import com.velderex.beauteous.controllers.ThirdPartyShareManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here after a login or share started by the app. The reply goes to the callback
 * the starter set, as platform 1, and this invisible screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static ResultCallback callback;

    /**
     * Set before sending a request to WeChat; a newer request replaces it.
     */
    public static void setCallback(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdPartyShareManager.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ThirdPartyShareManager.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        ResultCallback resultCallback = callback;
        callback = null;
        if (resultCallback != null) {
            resultCallback.onResult(1, resp);
        }
        finish();
    }
}
