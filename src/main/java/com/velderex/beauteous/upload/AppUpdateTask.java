package com.velderex.beauteous.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.velderex.beauteous.utils.AppUtils;

import java.io.File;
import java.util.Locale;

/**
 * Adds up, off the main thread, the size of the caches the settings screen can clear (network,
 * image, temp and chat image caches) and hands it over as text such as "0 KB" or "12.5 MB".
 */
public class AppUpdateTask extends AsyncTask<Void, Void, String> {

    Context context;
    TaskResultCallback callback;

    public AppUpdateTask(Context context) {
        this.context = context;
    }

    public void setCallback(TaskResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        long total = AppUtils.calculateSize(new File(AppUtils.getNetCacheDir(context)))
                + AppUtils.calculateSize(AppUtils.getImageCacheDir(context))
                + AppUtils.calculateSize(new File(AppUtils.getTempDir(context)))
                + AppUtils.calculateSize(new File(AppUtils.getSobotImageCacheDir(context)));
        if (total < 1024 * 1024) {
            return (total / 1024) + " KB";
        }
        return String.format(Locale.US, "%.1f MB", total / (1024f * 1024f));
    }

    @Override
    protected void onPostExecute(String size) {
        if (callback != null) {
            callback.onResult(size);
        }
    }

    public interface TaskResultCallback {
        void onResult(String size);
    }
}
