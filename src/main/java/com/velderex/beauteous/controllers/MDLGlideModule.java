package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.utils.AppUtils;

public class MDLGlideModule implements c.d.a.r.a_2{

    @Override
    public void a(Context context, c.d.a.h glide) {

    }

    @Override
    public void a(Context context, c.d.a.i glideBuilder) {
        // 1024 * 1024 * 20 = 20,971,520 bytes, which is 20 MiB of disk cache.
        int diskCacheSizeBytes = 1024 * 1024 * 20;
        glideBuilder.a(new c.d.a.p.i.n.f_2(context,AppUtils.getImageCacheDir(context).getAbsolutePath(),diskCacheSizeBytes));
    }
}
