/*
 * Stand-in for Alipay's PayTask under the obfuscated name the app calls: a(orderInfo) is the
 * blocking pay call (pay/payV2 in the served alipaysdk-android 15.8.40, whose own PayTask has an
 * unrelated static a(String...) that the app's call would otherwise reach). Paying needs the Alipay
 * app and Alipay's servers, which can't be had here: every payment answers as the user cancelling
 * (resultStatus 6001), so nothing is paid, unless a test itself sets the next result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The result the next payment answers, once; only tests set it. */
    public static volatile String nextResult;

    public PayTask(Activity activity) {
    }

    public String a(String orderInfo) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
