// Stand-in for the QQ open SDK (com.tencent.open.utils.SystemUtils): looks at the installed QQ client.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Returns null when the package is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean checkMobileQQ(Context context) {
        return getAppVersionName(context, "com.tencent.mobileqq") != null;
    }
}
