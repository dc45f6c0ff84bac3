// Stand-in for the QQ open SDK (com.tencent.open.utils.ThreadManager): the main-thread handler.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadManager() {
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
