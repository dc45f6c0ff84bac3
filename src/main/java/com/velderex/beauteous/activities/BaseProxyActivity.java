/*
 * Acts as a relay activity. On a fresh start it reads a ProxyData extra, lets the subclass act on
 * it through handleProxyData, finishes unless the subclass returns false, and applies the data's
 * enter and exit animations. When a screen started from here returns a result, the result goes
 * back to this relay's caller and the relay closes.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.proxy.ProxyData;

/**
 * 
 * 说明：提供特殊处理的Activity中转
 */
public abstract class BaseProxyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so it is already false while the base onCreate runs.
        trackingEnabled = false;

        super.onCreate(savedInstanceState);

        // A recreated instance skips dispatch, so the same action does not run a second time.
        if (savedInstanceState == null) {

            ProxyData proxyData = (ProxyData) getIntent().getSerializableExtra("KEY_PROXY_DATA");
            if (proxyData == null) {
                finish();
            } else {
                boolean finishCurrentPage = true;
                // If the subclass throws, the exception is printed and the default true stands, so
                // the relay still finishes.
                try {
                    finishCurrentPage = handleProxyData(proxyData);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 捕获上层程序的异常，在这里只做打印
                }

                if (finishCurrentPage) {
                    finish();
                }

                overridePendingTransition(proxyData.getInAnim(), proxyData.getOutAnim());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the child's result code and data unchanged to whoever started this relay, then
        // closes with fixed animations.
        setResult(resultCode, data);
        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.move_out_right);
    }

    /**
     * 子类对封装的数据进行处理
     */
    protected abstract boolean handleProxyData(ProxyData proxyData);
}
