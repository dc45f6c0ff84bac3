/*
 * Holds the app's shared Volley RequestQueue and a lazily built ImageLoader in static fields.
 * initNetwork must run before add, cancelRequests or getImageLoader, since all of them read
 * requestQueue. It builds a HurlStack network with a disk cache in the app's net cache directory,
 * starts the queue and publishes it under three names. It also builds an OkHttpClient with the
 * app's interceptors and passes it to c.f.a.a_2.a. cancelRequests cancels by tag in the Volley
 * queue and through c.f.a.a_2.c().
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import com.velderex.beauteous.network.RequestInterceptor;
import com.velderex.beauteous.network.TrafficInterceptor;
import com.velderex.beauteous.utils.AppUtils;

import java.io.File;

import okhttp3.OkHttpClient;

public class RequestQueueHelper {

    /**
     * Null until initNetwork runs; every add and cancel method dereferences it.
     */
    public static RequestQueue requestQueue;
    /** The same queue, under the names other callers use. */
    public static RequestQueue queue;
    /**
     * Assigned the same queue object as requestQueue and queue.
     */
    public static RequestQueue EventTracker;
    public static final RequestQueueHelper instance = new RequestQueueHelper();
    private static ImageLoader imageLoader;

    public static void init(Context context) {
        initNetwork(context);
    }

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
        HurlStack stack;
        stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        // 100 MiB, which is 104,857,600 bytes of disk cache.
        final int maxSize = 1024 * 1024 * 100;
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir, maxSize), network);
        // The queue is started before being published, so requests added afterwards are dispatched
        // at once.
        queue.start();

        requestQueue = queue;
        RequestQueueHelper.queue = EventTracker = queue;
        // shared HTTP client with the app's interceptors
        OkHttpClient.Builder wbuilder = new OkHttpClient.Builder();
        // The interceptors are added in this order, RequestInterceptor first, then
        // TrafficInterceptor.
        wbuilder.addInterceptor(new RequestInterceptor(context));
        wbuilder.addInterceptor(new TrafficInterceptor(context));
        c.f.a.a_2.a(wbuilder.build());
    }

    public static void cancelRequests(String requestTag) {

        // Volley cancels queued requests whose tag equals requestTag.
        requestQueue.cancelAll(requestTag);
        // cancel the HTTP client's requests with this tag as well
        c.f.a.a_2.c().a(requestTag);

    }

    public static void cancelRequest(String requestTag) {
        cancelRequests(requestTag);
    }

    public static void add(Request<?> request) {
        requestQueue.add(request);
    }

    public static void addRequest(Request<?> request) {
        requestQueue.add(request);
    }

    public static void execute(Request<?> request) {
        requestQueue.add(request);
    }

    /**
     * Image loader on the shared queue, keeping decoded bitmaps in memory (an eighth of the heap).
     */
    public static ImageLoader getImageLoader(Context context) {
        // Created on first use against whatever requestQueue holds at that moment; the context
        // argument is unused.
        if (imageLoader == null) {
            // The limit and sizeOf are both in bytes; for example, a 256 MB max heap gives a 32 MB
            // cache.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
            imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public static ImageLoader getImageCache(Context context) {
        return getImageLoader(context);
    }

    public static ImageLoader getCache(Context context) {
        return getImageLoader(context);
    }

    /** The queue holder under the name the older screens import. */
    public static class RequestManager extends RequestQueueHelper {

        /**
         * Adds to the same static queue as add, addRequest and execute.
         */
        public static void a(Request<?> request) {
            requestQueue.add(request);
        }
    }

    /** The queue holder under the name the older screens import. */
    public static class CacheHelper extends RequestQueueHelper {
    }

    /** The queue holder under the name the older screens import. */
    public static class RequestQueueManager extends RequestQueueHelper {
    }
}
