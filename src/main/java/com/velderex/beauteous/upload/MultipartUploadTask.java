/*
 * Sends one multipart request off the main thread: each existing file in the map is attached under
 * its map key, and the reply body is parsed into a BasicResponse for the callback. The URL and
 * files must be set before execute; the callback gets null for an empty reply or any exception.
 */
package com.velderex.beauteous.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class MultipartUploadTask extends AsyncTask<Void, Void, BasicResponse> {

    HashMap<String, String> params;
    HashMap<String, ArrayList<String>> fileLists;
    UploadCallback callback;
    String url;

    public MultipartUploadTask(Context context) {
        context = context.getApplicationContext();
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected BasicResponse doInBackground(Void... params) {
        try {
            c.f.a.b.d_2 builder = new c.f.a.b.d_2();
            builder.a(url);
            if (this.params != null)
                builder.b(this.params);
            if (fileLists != null) {
                Set<String> keys = fileLists.keySet();
                ArrayList<String> files;
                for (String key : keys) {
                    files = fileLists.get(key);
                    // Empty lists are skipped, and paths whose file does not exist are left out
                    // with no error.
                    if (files != null && files.size() != 0)
                        for (String path : files) {
                            File file = new File(path);
                            if (file.exists()) {
                                builder.a(key, file.getName(), file);
                            }
                        }
                }
            }
            // Any exception here, including a missing body, falls to the catch and yields null.
            String resultJson = builder.a().b().body().string();

            if (!TextUtils.isEmpty(resultJson)) {
                BasicResponse response = AppUtils.fromJson(resultJson, BasicResponse.class);
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(BasicResponse result) {
        super.onPostExecute(result);
        // The callback is called even when result is null, so it must handle that case.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void setFiles(HashMap<String, ArrayList<String>> files) {
        this.fileLists = files;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public interface UploadCallback {
        public void onResult(BasicResponse response);
    }
}
