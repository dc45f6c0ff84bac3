/*
 * Decides from telephony state whether text messages can be sent.
 */
package com.velderex.beauteous.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 电话/短信能力判断
 */
public class TelephonyHelper {

    /**
     * 有电话功能且 SIM 卡可用时才能发短信
     */
    public static boolean canSendSMS(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a radio (phone type NONE) or with its SIM absent, locked or not yet
        // loaded answers false, as does one with no telephony service.
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE
                && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
