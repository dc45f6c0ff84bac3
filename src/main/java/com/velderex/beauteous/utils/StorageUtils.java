/*
 * Picks the app's own files directory, preferring external storage and falling back to internal
 * storage when external is not available.
 */
package com.velderex.beauteous.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

    /**
     * 应用的外部存储目录，不可用时用内部 files 目录
     */
    public static File getExternalDir(Context context) {
        // getExternalFilesDir returns null when external storage isn't mounted, which is the only
        // case the fallback covers.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }
}
