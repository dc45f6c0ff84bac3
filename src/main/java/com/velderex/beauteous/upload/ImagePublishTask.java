/*
 * Runs an upload-then-publish job off the main thread: each image path is compressed and uploaded
 * through one PicUploader, the returned picture JSON is merged into the payload's array under the
 * given key, and the payload is then posted to the URL. Progress counts one per handled path and
 * reaches the listener through onProgressUpdate. onPreExecute reports the start, and onPostExecute
 * turns the UploadResult status into a listener result of 0 with the server reply or 1 with null.
 * Paths handled before the loop stops are removed from the passed list, so a later task given the
 * same list only retries the rest.
 */
package com.velderex.beauteous.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;

import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePublishTask extends AsyncTask<Void, Void, UploadResult> {

    private static final String TAG = ImagePublishTask.class.getSimpleName();

    private JSONObject payload;
    private Context context;
    private List<String> imagePaths;
    private String url;
    private String key;
    /**
     * Paths handled so far; also the index used to place each uploaded picture's JSON.
     */
    int completed = 0;;
    int total;

    private TaskCallback listener = null;
    /**
     * Set when the task is cancelled so onPostExecute reports nothing.
     */
    private boolean cancelled;

    public ImagePublishTask(Context context, String url, List<String> imagePaths, int total,
            String arrayKey, JSONObject payload, TaskCallback listener) {
        this.context = context;
        this.url = url;
        this.imagePaths = imagePaths;
        this.key = arrayKey;
        this.payload = payload;
        this.total = total;
        this.listener = listener;

        payload.toString();
    }

    @Override
    protected UploadResult doInBackground(Void... arg0) {

        JSONArray uploadedJsonArray = new JSONArray();

        boolean hasUploadedAll = true;

        upload:
        if (imagePaths != null) {
            List<String> uploadedPaths = new ArrayList<String>();
            PicUploader uploader = new PicUploader(context);
            // Uploads here use the token from getUploadTokenWithWatermark.
            uploader.useSecondaryToken = true;
            for (String path : imagePaths) {
                if (isCancelled()) {
                    // keep the path list as it is and skip building the payload
                    hasUploadedAll = false;
                    break upload;
                }
                try {
                    File file = new File(path);
                    // A missing file is counted as done and dropped from the list without
                    // uploading anything.
                    if (!file.exists()) {
                        uploadedPaths.add(path);
                        completed++;
                        publishProgress();
                        continue;
                    }
                    String compressedImagePath = BitmapUtil.compressImageFile(context, path);
                    if (compressedImagePath != null) {
                        uploader.filePath = compressedImagePath;
                        PicObject result = uploader.upload();
                        if (result != null) {
                            JSONObject jsonObject = AppUtils.toJsonObject(result);
                            if (jsonObject != null) {
                                // Missing files raise completed without adding JSON, so completed
                                // can run past the array's end; then the entry is appended.
                                // Example: first path missing, second uploaded: completed is 1,
                                // length 0, so it appends.
                                if (completed > uploadedJsonArray.length() - 1) {
                                    uploadedJsonArray.put(jsonObject);
                                } else {
                                    uploadedJsonArray.put(completed, jsonObject);
                                }
                            }
                            uploadedPaths.add(path);
                            completed++;
                            publishProgress();
                            continue;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached when compression or upload returns null or a JSON error is thrown; the
                // remaining paths are left for a later attempt.
                hasUploadedAll = false;
                break;
            }
            // Only the paths handled before a failure are removed, so the caller's list keeps the
            // ones still to upload.
            imagePaths.removeAll(uploadedPaths);
            uploadedPaths.clear();
        }
        if (hasUploadedAll) {
            // An array already in the payload keeps its entries and gets the new ones appended,
            // then is written back under the key.
            JSONArray j = payload.optJSONArray(this.key);
            try {
                if (j != null) {
                    int length = uploadedJsonArray.length();
                    for (int i = 0; i < length; i++) {
                        j.put(uploadedJsonArray.get(i));
                    }
                    uploadedJsonArray = j;
                }
                new JSONArray();
                payload.remove(this.key);
                payload.put(this.key, uploadedJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        UploadResult result = new UploadResult();
        // Status 1 is replaced right away by a fresh result, so the caller sees 3 or 4.
        if (hasUploadedAll) {
            result.setStatus(1);
            result = new UploadResult();
            // An IOException is a failed publish too.
            try {
                c.f.a.b.e_2 builder = c.f.a.a_2.d();
                builder.a(url);
                builder.a(payload);
                Response r = builder.a().b();
                if (r.isSuccessful()) {
                    // Success sets progress to total before the reply is stored.
                    completed = total;
                    publishProgress();
                    result.setMessage(r.body().string());
                    result.setStatus(3);
                } else {
                    result.setStatus(4);
                }
            } catch (IOException e) {
                e.printStackTrace();
                result.setStatus(4);
            }
            completed = total - 1;
            publishProgress();
        } else {
            // Status 2 means an image failed or the task was cancelled; nothing is posted.
            result.setStatus(2);
        }

        return result;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
    }

    @Override
    protected void onPostExecute(UploadResult result) {
        super.onPostExecute(result);
        if (!cancelled) {
            // Statuses 2 and 4 both report code 1 with no message; status 3 reports code 0 with
            // the server's reply text.
            if (result.getStatus() == 4
                    || result.getStatus() == 2) {
                if (listener != null) {
                    listener.onResult(1, null);
                }
            }
            if (result.getStatus() == 3) {
                if (listener != null) {
                    listener.onResult(0, result.getMessage());
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            listener.onProgress(completed, total);
        }
    }
}
