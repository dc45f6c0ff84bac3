package com.velderex.beauteous.task;

import android.content.Context;

import com.velderex.beauteous.upload.CommentRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * Posts a JSON payload, with its images uploaded first when there are any.
 */
public class JsonPostTask extends CommentRequest {

    public JsonPostTask(Context context, String url, JSONObject payload, List<String> imagePaths) {
        super(context, url, payload, imagePaths);
    }
}
