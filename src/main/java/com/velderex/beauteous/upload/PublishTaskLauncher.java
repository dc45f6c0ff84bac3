/*
 * Starts an ImagePublishTask for a caller-built payload and image list, passing the application
 * context rather than the one given. The listener must be set before startTask, since each task
 * takes it at construction.
 */
package com.velderex.beauteous.upload;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class PublishTaskLauncher {

    JSONObject payload;
    Context context;
    List<String> imagePaths;
    String url;

    TaskCallback listener = null;

    ImagePublishTask task;

    String arrayKey;
    int total;

    public PublishTaskLauncher(Context context, String url, JSONObject payload,
            List<String> imagePaths) {
        this(context, url, payload, "photoes", imagePaths);
    }

    public PublishTaskLauncher(Context context, String url, JSONObject payload, String arrayKey,
            List<String> imagePaths) {
        this.context = context.getApplicationContext();
        this.payload = payload;
        this.imagePaths = imagePaths;
        this.arrayKey = arrayKey;
        this.url = url;
        // Progress total is the image count plus 2, so 3 images give 5; no list gives 2.
        if (imagePaths != null) {
            this.total = imagePaths.size() + 2;
        } else {
            this.total = 2;
        }
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    /**
     * Restarting cancels the old task and runs a new one on the same path list, which earlier runs
     * have already trimmed of handled paths, so only the rest are uploaded.
     */
    public void startTask() {
        if (this.task == null) {
            this.task = new ImagePublishTask(context, url, imagePaths, total,
                    arrayKey, payload, listener);
            this.task.execute();
        } else {
            this.task.cancel(true);
            this.task = new ImagePublishTask(context, url, imagePaths, total,
                    arrayKey, payload, listener);
            this.task.execute();
        }
    }

    /**
     * Gives an empty onProgress so subclasses need only supply the other TaskCallback methods.
     */
    public static abstract class EmptyProgressListener implements TaskCallback {

        @Override
        public void onProgress(int completed, int total) {

        }
    }

    /**
     * Ignores progress updates, like EmptyProgressListener.
     */
    public static abstract class SimpleProgressListener extends EmptyProgressListener {
    }
}
