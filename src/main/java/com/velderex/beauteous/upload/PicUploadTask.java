/*
 * Uploads one picture off the main thread through a PicUploader using the plain upload token, then
 * passes the result and the uploader's error message to the callback. setFilePath must be called
 * before execute; with no path the upload returns null.
 */
package com.velderex.beauteous.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.velderex.beauteous.datamodels.PicObject;

public class PicUploadTask extends AsyncTask<Void, Void, PicObject> {

    PicUploader uploader;

    PicUploadCallback callback;

    public PicUploadTask(Context context) {
        this.uploader = new PicUploader(context);
        this.uploader.useSecondaryToken = false;
    }

    public void setCallback(PicUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected PicObject doInBackground(Void... params) {
        return uploader.upload();
    }

    @Override
    protected void onPostExecute(PicObject result) {
        super.onPostExecute(result);
        if (callback != null) {
            // errorMessage is only set when the first attempt fails with a status other than 401,
            // so it may be null even when result is null.
            callback.onResult(result, uploader.errorMessage);
        }
    }

    public void setFilePath(String path) {
        uploader.filePath = path;
    }

    public interface PicUploadCallback {
        public void onResult(PicObject result, String message);
    }
}
