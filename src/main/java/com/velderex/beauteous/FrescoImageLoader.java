/*
 * Supplies images to the Unicorn SDK by loading them through Fresco's image pipeline. loadImage
 * fetches a decoded image asynchronously and copies the bitmap to RGB_565 inside the subscriber.
 * It then passes the copy through a small AsyncTask, whose onPostExecute reports it to the SDK
 * listener; pipeline failures go straight to the listener. loadImageSync answers only from the
 * bitmap memory cache and otherwise returns null. Both methods use
 * ImagePipelineFactory.getInstance(), so Fresco must be initialized before either is called.
 */
package com.velderex.beauteous;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * @file
 * @brief 七鱼sdk 图片加载回调类，负责图片提供
 */
public class FrescoImageLoader implements UnicornImageLoader {
    /**
     * Passed to the pipeline as the caller context of each request.
     */
    Context context;

    /**
     * @param context
     * @brief 七鱼sdk 图片加载回调类构造函数
     */
    public FrescoImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Lets the copy task reach the listener through a callback object instead of holding the
     * listener itself.
     */
    public interface BitmapCallback {
        ImageLoaderListener getListener();
    }

    /**
     * @brief 图片拷贝异步执行任务
     */
    private class BitmapCopyTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * A copy owned by this task, not the pipeline's own bitmap.
         */
        private Bitmap bitmap;
        private BitmapCallback callback;

        /**
         * @param bitmap 已拷贝的Bitmap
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
            // the caller already copied it while the pipeline's bitmap was still valid
            return bitmap;
        }

        /**
         * @see AsyncTask#onPostExecute(Object)
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result reports failure with a null cause.
            if (bitmap != null) {
                // Runs on the UI thread, so the listener is called there; setCallback must come
                // before execute, because callback is used here without a null check.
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
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        // Resizing is requested only when both sizes are positive; if either is 0 or negative, the
        // image loads at full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest imageRequest = builder.build();
        //获取pipeline
        DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, context);
        BaseBitmapDataSubscriber bitmapDataSubscriber = new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // A null listener or a null bitmap produces no callback at all.
                if (listener != null && bitmap != null) {
                    // The copy is made inside the callback, while the subscriber's bitmap is
                    // usable; RGB_565 takes 2 bytes per pixel, so a 100x100 image needs 20,000
                    // bytes.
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
        // Results are delivered on the UI thread, which is where the copy task is then started.
        dataSource.subscribe(bitmapDataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * @see com.qiyukf.unicorn.api.UnicornImageLoader#loadImageSync(String, int, int)
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        ImagePipeline pipelineSourceMgr = ImagePipelineFactory.getInstance().getImagePipeline();
        // Only bitmaps already in memory are served; anything else returns null without starting a
        // fetch.
        if (pipelineSourceMgr.isInBitmapMemoryCache(Uri.parse(uri))) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            DataSource<CloseableReference<CloseableImage>> dataSource = pipelineSourceMgr.fetchImageFromBitmapCache(builder.build(), context);
            CloseableReference<CloseableImage> imageReference = null;
            try {
                // The result is read right away; a null reference falls through to the final
                // return null.
                imageReference = dataSource.getResult();
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    // An image that is not a CloseableBitmap also falls through to null.
                    if (image != null && (image instanceof CloseableBitmap)) {
                        CloseableBitmap bitmap = (CloseableBitmap) image;
                        // A copy is returned because the finally block releases the pipeline's
                        // reference before the caller gets the bitmap.
                        return bitmap.getUnderlyingBitmap().copy(Bitmap.Config.RGB_565, false);
                    }
                }
            } finally {
                dataSource.close();
                // closeSafely accepts null, so this also runs when no result was obtained.
                CloseableReference.closeSafely(imageReference);
            }
        }
        return null;
    }
}
