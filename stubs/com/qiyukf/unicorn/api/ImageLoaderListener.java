// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.ImageLoaderListener): result of
// an image load the SDK asked the app for.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable throwable);
}
