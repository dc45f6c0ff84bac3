package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.velderex.beauteous.network.RequestInterceptor;
import com.velderex.beauteous.network.TrafficInterceptor;
import com.velderex.beauteous.utils.AppUtils;

import java.io.File;

/**
 * Holds the shared request queue. initNetwork must run before cancelRequests, which otherwise
 * dereferences a null queue.
 */
public class RequestQueueHelper {

    public static c.c.b.m requestQueue;

    public static void initNetwork(Context context) {
        String netCacheDir = AppUtils.getNetCacheDir(context);
        File cacheDir = new File(netCacheDir);
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            String userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        int apiLevel = Build.VERSION.SDK_INT;
        com.android.volley.toolbox.g_2 stack;
        stack = new com.android.volley.toolbox.g_2();
        com.android.volley.toolbox.a_2 network = new com.android.volley.toolbox.a_2(stack);
        // 1024 * 1024 * 100 = 104857600, passed along with the network cache directory.
        final int maxSize = 1024 * 1024 * 100;
        c.c.b.m queue = new c.c.b.m(new com.android.volley.toolbox.d_2(context, cacheDir, maxSize), network);
        queue.b();

        requestQueue = queue;
        // shared HTTP client with the app's interceptors
        d.w.b_2 wbuilder = new d.w.b_2();
        // Added in this order: the request interceptor comes before the traffic interceptor.
        wbuilder.a(new RequestInterceptor(context));
        wbuilder.a(new TrafficInterceptor(context));
        c.f.a.a_2.a(wbuilder.a());
    }

    public static void cancelRequests(String requestTag) {

        // The tag is cancelled on the request queue first.
        requestQueue.a(requestTag);
        // cancel the HTTP client's requests with this tag as well
        c.f.a.a_2.c().a(requestTag);

    }
}
