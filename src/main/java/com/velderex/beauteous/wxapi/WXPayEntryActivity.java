/*
 * WeChat delivers its result as an intent, which onCreate or onNewIntent passes to the shared
 * IWXAPI from ThirdPartyShareManager; the SDK then calls onReq or onResp. Only payment responses
 * reach payResultListener, and every path closes the screen.
 */
package com.velderex.beauteous.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.controllers.ThirdPartyShareManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here after a payment. The result code (0 paid, -1 failed, -2 cancelled) goes to
 * payResultListener, set by the paying screen, and this invisible screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface OnPayResultListener {
        void onPayResult(int errCode);
    }

    /**
     * Static and set from outside; it is not cleared here after a result.
     */
    public static OnPayResultListener payResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdPartyShareManager.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent.
        setIntent(intent);
        ThirdPartyShareManager.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored, and a result is dropped while no listener is set.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payResultListener != null) {
            payResultListener.onPayResult(resp.errCode);
        }
        finish();
    }
}
