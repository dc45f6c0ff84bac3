/*
 * Compresses one image file and uploads the result through a PicUploader with the plain upload
 * token, passing the PicObject or null to the callback.
 */
package com.velderex.beauteous.upload;

import android.content.Context;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.utils.BitmapUtil;

public class SinglePicUploadTask extends BaseAsyncTask {

    Context context;
    PicUploader uploader;
    PicCallback callback;

    String filePath;

    public SinglePicUploadTask(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
        uploader = new PicUploader(context);
        this.uploader.useSecondaryToken = false;
    }

    @Override
    protected Object a(Object[] params) {
        if (filePath == null) {
            return null;
        }
        // If compression returns null, upload sees a null path and returns null, so the callback
        // gets null.
        String compressedImagePath = BitmapUtil.compressImageFile(context, filePath);
        uploader.filePath = compressedImagePath;
        return uploader.upload();
    }

    @Override
    protected void a(Object result) {
        if (callback != null) {
            // The result is cast to PicObject; a null path or failed upload arrives here as null.
            callback.onResult((PicObject)result);
        }
    }

    public void setCallback(PicCallback callback) {
        this.callback = callback;
    }

    public interface PicCallback {
        public void onResult(PicObject result);
    }

}
