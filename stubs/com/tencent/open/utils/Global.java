// Stand-in for the QQ open SDK (com.tencent.open.utils.Global): holds the application context.
package com.tencent.open.utils;

import android.content.Context;

public final class Global {

    private static Context context;

    private Global() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        Global.context = context;
    }
}
