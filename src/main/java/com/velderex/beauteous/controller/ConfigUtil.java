package com.velderex.beauteous.controller;

import android.content.Context;

/**
 * Numbered settings the server hands the app (such as the cents an invitation earns), kept with
 * the app's other settings; 0 when unset.
 */
public class ConfigUtil {

    public static int getIntValue(Context context, int key) {
        return context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE).getInt("KEY_CONFIG_" + key, 0);
    }
}
