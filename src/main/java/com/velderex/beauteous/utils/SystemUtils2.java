/*
 * Stateless helpers over Android system services: unit conversion, status-bar height and
 * translucency, debug and process checks, screen state and package presence. The process and
 * foreground checks share getMyProcessInfo, which finds this process's entry by pid in the
 * running-process list; when it finds none, both answer false. Several methods are plain aliases
 * of one another.
 */
package com.velderex.beauteous.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.view.WindowManager;

import java.util.List;

/**
 * 系统相关工具：尺寸换算、状态栏、进程/前台判断、已安装应用
 */
public class SystemUtils2 {

    /**
     * dp 转 px，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 系统状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The dimension is read from the platform's own resources by name; an identifier of 0
        // means it isn't there, so 0 is returned.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 4.4 及以上设为透明状态栏，内容延伸到状态栏下方，此时返回 true
     */
    public static boolean enableImmersiveStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only API 19 and later have translucent status, so older versions keep the normal bar
            // and report false.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        }
        return false;
    }

    /**
     * 启动页：透明状态栏
     */
    public static void prepare(Activity activity) {
        enableImmersiveStatusBar(activity);
    }

    /**
     * 启动页：建好应用的存储目录
     */
    public static void prepareLaunch(Context context) {
        // The returned directories are dropped, so only what these AppUtils getters do when called
        // matters here.
        AppUtils.getImagesDir(context);
        AppUtils.getTempDir(context);
        AppUtils.getConfigDir(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isDebuggable(Context context) {
        // The flag bit comes from the installed package, so it reflects the build's debuggable
        // setting, not a runtime switch.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode(Context context) {
        return isDebuggable(context);
    }

    /**
     * 当前进程名与包名不同（如推送等子进程）时返回 true
     */
    public static boolean isNotMainProcess(Context context) {
        ActivityManager.RunningAppProcessInfo info = getMyProcessInfo(context);
        // When this process's entry can't be found, it is treated as the main process.
        return info != null && !context.getPackageName().equals(info.processName);
    }

    /**
     * 本进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = getMyProcessInfo(context);
        // Only the exact foreground importance counts; a process that is merely visible or running
        // a foreground service answers false.
        return info != null
                && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAppInForeground(Context context) {
        return isAppForeground(context);
    }

    public static boolean isAppForegroundProcess(Context context) {
        return isAppForeground(context);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is read when a power service is present; without one the screen counts as
        // off.
        return pm != null && pm.isInteractive();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Lookup with no flags only tests presence; NameNotFoundException is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static ActivityManager.RunningAppProcessInfo getMyProcessInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, and each entry is matched by pid against this process.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info;
                }
            }
        }
        return null;
    }
}
