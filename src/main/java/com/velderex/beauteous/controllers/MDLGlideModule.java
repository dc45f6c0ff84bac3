/*
 * Glide module that keeps the default components and replaces only the disk cache, using the path
 * from AppUtils.getImageCacheDir.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

import com.velderex.beauteous.utils.AppUtils;

public class MDLGlideModule implements GlideModule{

    /**
     * Registers nothing, so Glide's default loaders stay in place.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        int diskCacheSizeBytes = 1024 * 1024 * 20;
        glideBuilder.setDiskCache(new InternalCacheDiskCacheFactory(context,AppUtils.getImageCacheDir(context).getAbsolutePath(),diskCacheSizeBytes));
    }
}
