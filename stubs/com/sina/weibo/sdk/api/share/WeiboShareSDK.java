// Stand-in for the old Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK): makes the share API.
// No Weibo client takes a share here: sendRequest answers at once with "cancelled", sent back to the
// app's activity that declares ACTION_RESPONSE, where handleWeiboResponse reads it.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {

    public static final String ACTION_RESPONSE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";
    private static final int ERR_CANCEL = 1;

    private WeiboShareSDK() {
    }

    /**
     * The context and app key are ignored in this stub, while the Weibo SDK binds the API to that
     * app key.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI();
    }

    private static class WeiboShareAPI implements IWeiboShareAPI {

        private boolean registered;

        @Override
        public boolean registerApp() {
            registered = true;
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            if (!registered) {
                return false;
            }
            // Only the transaction is echoed back; request.multiMessage is never read.
            Intent intent = new Intent(ACTION_RESPONSE).setPackage(activity.getPackageName())
                    .putExtra(EXTRA_ERR_CODE, ERR_CANCEL)
                    .putExtra(EXTRA_TRANSACTION, request.transaction);
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        /**
         * Returns false when the intent carries no Weibo answer.
         */
        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendMessageToWeiboResponse response = new SendMessageToWeiboResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
