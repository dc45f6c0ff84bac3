package com.velderex.beauteous;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import c.e.c.b.i;
import c.e.h.d.d_2;
import c.e.h.e.f_2;
import c.e.h.e.j;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * @file
 * @brief 七鱼sdk 图片加载回调类，负责图片提供
 */
public class FrescoImageLoader implements UnicornImageLoader {
    Context context;

    /**
     * @param context
     * @brief 七鱼sdk 图片加载回调类构造函数
     */
    public FrescoImageLoader(Context context) {
        this.context = context;
    }

    public interface BitmapCallback {
        ImageLoaderListener getListener();
    }

    /**
     * @brief 图片拷贝异步执行任务
     */
    private class BitmapCopyTask extends AsyncTask<Void, Void, Bitmap> {
        private Bitmap bitmap;
        private BitmapCallback callback;

        /**
         * @param bitmap 需要拷贝的Bitmap
         * @brief BitmapCopyTask构造函数
         */
        public BitmapCopyTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * @param callback 图片拷贝回调
         * @brief 设置BitmapCopyTask的回调
         */
        public void setCallback(BitmapCallback callback) {
            this.callback = callback;
        }

        /**
         * @see AsyncTask#doInBackground(Object[])
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            return bitmap != null ? bitmap.copy(Bitmap.Config.RGB_565, false) : null;
        }

        /**
         * @see AsyncTask#onPostExecute(Object)
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                callback.getListener().onLoadComplete(bitmap);
            } else {
                callback.getListener().onLoadFailed(null);
            }
        }
    }

    /**
     * @see com.qiyukf.unicorn.api.UnicornImageLoader#loadImage(String, int, int, ImageLoaderListener)
     */
    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener)
    {
        c.e.h.l.c_2 builder = c.e.h.l.c_2.a(Uri.parse(uri));
        if (width > 0 && height > 0) {
            builder.a(new d_2(width, height));
        }
        ImageRequest imageRequest = builder.a();
        //获取pipeline
        DataSource<CloseableReference<CloseableImage>> dataSource = j.g().d().a(imageRequest, context);
        BaseBitmapDataSubscriber bitmapDataSubscriber = new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (listener != null && bitmap != null) {
                    BitmapCopyTask bitmapCopyTask = new BitmapCopyTask(bitmap.copy(Bitmap.Config.RGB_565, false));
                    bitmapCopyTask.setCallback(new BitmapCallback() {
                        @Override
                        public ImageLoaderListener getListener() {
                            return listener;
                        }
                    });
                    bitmapCopyTask.execute();
                }
            }

            /**
             * @param dataSource 图片资源
             * @brief 回调执行方法
             */
            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(dataSource.getFailureCause());
                }
            }
        };
        dataSource.subscribe(bitmapDataSubscriber, i.b());
    }

    /**
     * @see com.qiyukf.unicorn.api.UnicornImageLoader#loadImageSync(String, int, int)
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        f_2 pipelineSourceMgr = j.g().d();
        if (pipelineSourceMgr.a(Uri.parse(uri))) {
            c.e.h.l.c_2 builder = c.e.h.l.c_2.a(Uri.parse(uri));
            if (width > 0 && height > 0) {
                builder.a(new d_2(width, height));
            }
            DataSource<CloseableReference<CloseableImage>> dataSource = pipelineSourceMgr.b(builder.a(), context);
            CloseableReference<CloseableImage> imageReference = null;
            try {
                imageReference = dataSource.getResult();
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    if (image != null && (image instanceof CloseableBitmap)) {
                        CloseableBitmap bitmap = (CloseableBitmap) image;
                        return bitmap.getUnderlyingBitmap().copy(Bitmap.Config.RGB_565, false);
                    }
                }
            } finally {
                dataSource.close();
                CloseableReference.closeSafely(imageReference);
            }
        }
        return null;
    }
}
