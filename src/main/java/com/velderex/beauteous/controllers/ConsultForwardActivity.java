/*
 * A short-lived Activity that finishes right after it is created; its only job is to open the
 * customer-service chat when a tapped notification's intent carries the notification extra, on
 * both first launch and re-delivery.
 */
package com.velderex.beauteous.controllers;

import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.activities.BaseActivity;

/**
 *	功　能: 挟带七鱼的顺带启动的轻量级启动界面
 */
public class ConsultForwardActivity extends BaseActivity {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotifyIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNotifyIntent();
        finish();
    }

    /**
     * 处理点击通知栏的intent
     */
    private void handleNotifyIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            ConsultForwardController.toConsultForAll(ConsultForwardActivity.this);
            // Replacing the intent drops the extra, so the same notification is not handled twice.
            setIntent(new Intent());
        }
    }
}
