/*
 * Receives callbacks from the XG push library and acts only on pass-through text messages. The
 * content string of each message is handed to PushController.showPush. The register, unregister,
 * tag and notification callbacks are empty methods.
 */
package com.velderex.beauteous;

import android.content.Context;

import com.velderex.beauteous.controllers.PushController;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class BeauteousPushReciver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {}

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {}

    @Override
    public void onUnregisterResult(Context context, int errorCode) {}

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The content is passed on as it is, with no null check or parsing here.
        String extMsg = message.getContent();
        PushController.showPush(context, extMsg);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {}

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {}

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {}
}
