/*
 * Publishes a saved article draft. For drafts that need it, an operation is first requested
 * through OperationCallback; then the draft's image paths and a JSON body built from the draft go
 * to an ImagePublishTask, which uploads the images and posts the article. OperationCallback writes
 * into this object's package-private fields operation and completedCount, reports progress and
 * then calls startUpload. The listener must be set before any upload starts, because each new
 * ImagePublishTask takes it at construction. Progress is reported against totalCount, which is the
 * image count plus one or two extra steps.
 */
package com.velderex.beauteous.upload;

import android.content.Context;
import android.text.TextUtils;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDraftPublisher {

    ArticleDraftInfo draft;
    int draftType;
    Context context;
    /**
     * Filled by OperationCallback from the server reply; when set, its opid takes the place of the
     * draft's stored operation id in buildArticleJson.
     */
    OperationObject operation;
    ArrayList<ImageBean> images;
    TaskCallback listener;
    /**
     * The running task, kept so that a restart or cancelTask can cancel it before anything else
     * runs.
     */
    ImagePublishTask currentTask;
    /**
     * Sent under the "photoes" key of each article body; ImagePublishTask appends uploaded picture
     * JSON to whatever array it finds under that key.
     */
    JSONArray uploadedPhotos;
    /**
     * Steps finished before the image task starts; stays 0 until OperationCallback counts the
     * operation step.
     */
    int completedCount;
    int totalCount;

    boolean isDirectPublish = false;

    public ArticleDraftPublisher(Context context, ArticleDraftInfo draft) {
        this.context = context;
        this.draft = draft;
        this.images = new ArrayList<ImageBean>(this.draft.getImages());
        this.uploadedPhotos = new JSONArray();
        draftType = draft.getDraftType();
        completedCount = 0;
        // Types 2 and 3 publish without first requesting an operation.
        isDirectPublish = (draft.getDraftType() == 3 || draft
                .getDraftType() == 2);
        if (draftType == 1
                || draftType == 3) {
            // Example: type 1 with 3 images gives 2 + 3 = 5 steps; type 3 with 3 images gives 1 +
            // 3 = 4.
            totalCount = (isDirectPublish ? 1 : 2) + this.draft.getImages().size();
        } else {
            // Any other type, including 2, counts two extra steps; with no image list the total is
            // just 2.
            if (draft.getImages() != null) {
                totalCount += 2 + draft.getImages().size();
            } else {
                totalCount = 2;
            }
        }
    }

    public void fetchOperationThenPublish() {
        if (isDirectPublish) {
            startUpload();
        } else {
            if (completedCount == 0) {
                c.f.a.b.e_2 builder = c.f.a.a_2.d();
                builder.a(ApiUrls.getBeautifyAddUrl());
                JSONObject payload = new JSONObject();
                try {
                    // The item string is comma-separated numbers, so "4,7" becomes the array [4,
                    // 7].
                    String[] items = draft.getOpeationItem().split(",");
                    JSONArray iids = new JSONArray();
                    for (int i = 0; i < items.length; i++) {
                        iids.put(Integer.parseInt(items[i]));
                    }
                    payload.put("itemIds", iids);
                    payload.put("date", draft.getOperationTime());
                    // orderId is sent only when non-empty.
                    if (!TextUtils.isEmpty(draft.orderId))
                        payload.put("orderId", draft.orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                builder.a(payload);

                // The OperationCallback is given this publisher and continues with startUpload
                // once the reply is accepted.
                builder.a().b(new OperationCallback(this));
            } else {
                startUpload();
            }
        }
    }

    /**
     * Both branches start a fresh task on a fresh copy of the image paths; an existing task is
     * cancelled first so only one runs.
     */
    public void restartUpload() {
        if (currentTask == null) {
            ArrayList<String> fileList = new ArrayList<String>();
            for (ImageBean bean : images) {
                fileList.add(bean.getImagePath());
            }
            currentTask = new ImagePublishTask(context, ApiUrls.getPublishArticleUrl(), fileList,
                    totalCount, "photoes", buildArticleJson(), listener);
            currentTask.execute();
        } else {
            currentTask.cancel(true);
            ArrayList<String> fileList = new ArrayList<String>();
            for (ImageBean bean : images) {
                fileList.add(bean.getImagePath());
            }
            currentTask = new ImagePublishTask(context, ApiUrls.getPublishArticleUrl(), fileList,
                    totalCount, "photoes", buildArticleJson(), listener);
            currentTask.execute();
        }
    }

    /** Cancels the upload under way; a cancelled task reports no result. */
    public void cancelTask() {
        if (currentTask != null) {
            currentTask.cancel(true);
        }
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    /**
     * Same steps as restartUpload; the body is rebuilt each time, so it picks up an operation
     * fetched since the last attempt.
     */
    protected void startUpload() {
        if (currentTask != null)
            currentTask.cancel(true);
        ArrayList<String> fileList = new ArrayList<String>();
        for (ImageBean bean : images) {
            fileList.add(bean.getImagePath());
        }
        currentTask = new ImagePublishTask(context, ApiUrls.getPublishArticleUrl(), fileList,
                totalCount, "photoes", buildArticleJson(), listener);
        currentTask.execute();
    }

    /**
     * Returns null if any put fails, so callers get no partial body.
     */
    private JSONObject buildArticleJson() {

        JSONObject payload = new JSONObject();
        try {
            payload.put("content", draft.getContent());
            payload.put("type", draft.getArticleType());

            Long bid = draft.getBid();
            if (bid != null) {
                JSONObject b = new JSONObject();
                b.put("bid", bid);
                payload.put("board", b);
            }

            Long gid = draft.getGid();
            if (gid != null) {
                JSONObject g = new JSONObject();
                g.put("gid", gid);
                payload.put("articleGroup", g);
            }

            // Type 3 articles carry a title and, if present, a topic id.
            if (draft.getArticleType() == 3) {
                if (draft.getTopicid() != null) {
                    payload.put("topicid", draft.getTopicid());
                }

                payload.put("title", draft.getTitle());
            }

            // Type 1 articles carry an articleBeauty object holding the operation id and the
            // record time.
            if (draft.getArticleType() == 1) {
                JSONObject bo = new JSONObject();
                if (operation != null) {
                    bo.put("opid", operation.getOpid());
                } else {
                    bo.put("opid", draft.getOperationId());
                }
                bo.put("afterOpTime", draft.getRecordTime());
                payload.put("articleBeauty", bo);
            }

            payload.put("photoes", uploadedPhotos);

        } catch (JSONException e) {
            e.printStackTrace();
            payload = null;
        }

        return payload;
    }
}
