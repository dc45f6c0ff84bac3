/*
 * Relays to main destinations by action type: 0 opens find-doctor through DeepLinkRouter, and 1
 * and 2 start MainActivity. It returns true for every type, so the base class finishes the relay
 * afterwards.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;

import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.datamodels.proxy.ProxyData;
import com.velderex.beauteous.utils.SystemUtils2;

/**
 * 
 * 说明：根据动作类型跳转到特定位置
 */
public class MainProxyActivity extends BaseProxyActivity {

    @Override
    protected final boolean handleProxyData(ProxyData proxyData) {
        int actionType = proxyData.getActionType();
        switch (actionType) {

            case 0: {
                DeepLinkRouter.openFindDoctor(this, true);

            }
                break;

            case 1: {
                Intent next = getIntent();
                Intent intent = new Intent(this, MainActivity.class);
                // Copies every extra of the incoming intent, proxy data included, into a
                // MainActivity intent that starts a new task and is limited to this app's package.
                intent.putExtras(next);
                intent.setPackage(SystemUtils2.getPackageName(this));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
                break;

            case 2: {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
                break;
        }

        return true;
    }
}
