/*
 * Relays login requests. For action type 1 it starts LoginActivity for a result, using the request
 * code from ProxyData, and returns false. The base class therefore keeps this relay open and later
 * forwards the login result to its caller. Other action types also return false.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;

import com.velderex.beauteous.datamodels.proxy.ProxyData;

public class LoginProxyActivity extends BaseProxyActivity {

    @Override
    protected final boolean handleProxyData(ProxyData proxyData) {
        final int actionType = proxyData.getActionType();
        final int requestCode = proxyData.getRequestCode();
        boolean finishCurrentPage = false;
        switch (actionType) {

            case 1: {
                Intent intent = new Intent(this, LoginActivity.class);
                if (this instanceof Activity) {
                    ((Activity) this).startActivityForResult(intent, requestCode);
                } else {
                    startActivity(intent);
                }
                finishCurrentPage = false;
            }
                break;

        }
        return finishCurrentPage;
    }
}
