/*
 * Thin subclass of PublishTaskLauncher that adds nothing of its own: both constructors pass their
 * arguments straight to the parent, and execute, start and send are three names for the same
 * inherited startTask call.
 */
package com.velderex.beauteous.upload;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Uploads the local images, then posts the payload with them, as PublishTaskLauncher does.
 */
public class CommentRequest extends PublishTaskLauncher {

    public CommentRequest(Context context, String url, JSONObject payload, List<String> imagePaths) {
        super(context, url, payload, imagePaths);
    }

    public CommentRequest(Context context, String url, JSONObject payload, String arrayKey,
            List<String> imagePaths) {
        super(context, url, payload, arrayKey, imagePaths);
    }

    public void execute() {
        startTask();
    }

    public void start() {
        startTask();
    }

    public void send() {
        startTask();
    }
}
