/*
 * Holds a context, a file path and a LogFileListener, and on execute hands all three to
 * AppHelper.executeRequest. The path and the listener must be set before execute, because the
 * fields are passed exactly as they stand.
 */
package com.velderex.beauteous.task;

import android.content.Context;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LogFileListener;

/**
 * Uploads one picture file through the app's upload request and reports its address.
 */
public class UploadTask {

    final Context context;
    String filePath;
    LogFileListener listener;

    public UploadTask(Context context) {
        this.context = context;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUploadListener(LogFileListener listener) {
        this.listener = listener;
    }

    public void execute() {
        // Passes filePath and listener as they are, so either one is null if its setter was not
        // called first.
        AppHelper.executeRequest(context, filePath, listener);
    }
}
