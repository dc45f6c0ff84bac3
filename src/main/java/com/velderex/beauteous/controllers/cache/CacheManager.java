package com.velderex.beauteous.controllers.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 内存缓存管理：frees the image libraries' memory caches when the app goes to the background or
 * memory runs low. Must run on the main thread.
 */
public class CacheManager {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void clearAll() {
        clearMemoryCache();
    }

    public static void clearMemoryCache() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
        Glide.get(appContext).clearMemory();
    }
}
