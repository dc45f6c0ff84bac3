/*
 * Acts as a relay with no layout of its own for push and URL intents. It inspects the launching
 * intent's flags and extras, then hands off to PushController or, through reflection, to
 * MainForwardController, and finishes itself on every path that returns normally. Launches from
 * history go to the cover page. Push launches open the push directly when the app is in the
 * foreground or the task was brought to front; otherwise they go to the main screen with open type
 * 1. Non-push intents go to openURL.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.velderex.beauteous.controllers.PushController;
import com.velderex.beauteous.datamodels.PushObject;

import java.lang.reflect.Method;

/**
 * Push中转站
 */
public class PushForwardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // opened again from the recent tasks list: go to the cover page instead
        boolean isFromMiniProgram = false;
        Intent intent = getIntent();
        if (intent != null) {
            String intentLog = "intent : " + intent;
            int flag_ = intent.getFlags();
            String flagLog = "intent  flag: " + flag_;
            int sdkInt = Build.VERSION.SDK_INT;
            // The mask keeps flag bits 0x100000 through 0x800000, and the result must equal the
            // history flag exactly. For example, flags 0x10100000 mask to 0x100000 and match, but
            // 0x300000 (history plus reset-task-if-needed) does not match.
            if ((flag_ & 0xf00000) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                isFromMiniProgram = true;
            }
        }
        if (isFromMiniProgram) {
            try {
                // Reflection failures, such as a missing class or method or a failed invocation,
                // are only printed, and the activity still finishes below.
                Class<?> toMainCls = Class.forName("com.velderex.beauteous.controllers.MainForwardController");
                Method toCoverMethod = toMainCls.getMethod("toCoverActivityForPush", Context.class);
                toCoverMethod.invoke(toMainCls, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return;
        }

        boolean isFromPush = getIntent().getBooleanExtra("KEY_FROM_PUSH",
                false);
        boolean isAppInForeground = getIntent().getBooleanExtra("KEY_IS_APP_IN_FOREGROUND", false);
        String foregroundLog = "isAppInForeground : " + isAppInForeground;
        Intent i = getIntent();
        boolean isBringFrontFromBack = false;
        if (i != null) {
            int flag = i.getFlags();
            String flagLog = "flag : " + flag;
            // Uses the same exact-match test: only 0x400000 alone within the masked bits counts as
            // brought to front.
            if ((0xf00000 & flag) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
                isBringFrontFromBack = true;
            }
        }
        String bringFrontLog = "isBringFrontFromBack : " + isBringFrontFromBack;
        if (isFromPush) {
            if (isAppInForeground || isBringFrontFromBack) {
                // The push is opened directly with the PushObject read from the PUSH_DATA extra.
                PushController.pushOpen(this, (PushObject)getIntent().getSerializableExtra("PUSH_DATA"));
            } else {
                // 跳过封面
                Intent _intent = new Intent();
                // The forwarded intent copies every extra, push data included, and then adds the
                // open type.
                _intent.putExtras(getIntent());
                _intent.putExtra("KEY_OPEN_TYPE", 1);
                try {
                    Class<?> toMainCls = Class.forName("com.velderex.beauteous.controllers.MainForwardController");
                    Method toMainMethod = toMainCls.getMethod("toMainActivityFromPush", Context.class, Intent.class);
                    toMainMethod.invoke(toMainCls, this, _intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Intents without the push flag are passed whole to openURL.
            PushController.openURL(this, getIntent());
        }

        // Finishing after the hand-off keeps this relay off the back stack.
        finish();
    }

}
