/*
 * Handles the reply to the operation request made by
 * ArticleDraftPublisher.fetchOperationThenPublish, writing the parsed operation and progress into
 * the publisher's fields and starting its image upload on success. A rejected reply reports code 1
 * with the raw text; the failure override reports code 1 with null.
 */
package com.velderex.beauteous.upload;

import com.velderex.beauteous.response.NewBeautifyGroupResponse;
import com.velderex.beauteous.utils.DebugLog;

import okhttp3.Call;

class OperationCallback extends c.f.a.c.d_2 {

    final ArticleDraftPublisher owner;

    OperationCallback(ArticleDraftPublisher publisher) {
        owner = publisher;
    }

    @Override
    public void a(Object pObj) {
        // The incoming object is cast to a String and parsed as a NewBeautifyGroupResponse.
        String response = (String)pObj;
        NewBeautifyGroupResponse gResponse = DebugLog.parse("response : ",
                response, response, NewBeautifyGroupResponse.class);
        if (gResponse.isOk()) {
            owner.operation = gResponse.getObj();
            // An operation returned with time 0 takes the draft's time; then one step is
            // counted and the image upload starts.
            if (owner.operation.getOperationTime() == 0) {
                owner.operation.setOperationTime(owner.draft.getOperationTime());
            }
            // Raising completedCount from 0 makes later fetchOperationThenPublish calls go
            // straight to the upload.
            owner.completedCount++;
            if (owner.listener != null) {
                owner.listener.onProgress(owner.completedCount, owner.totalCount);
            }
            owner.startUpload();
        } else {
            if (owner.listener != null) {
                owner.listener.onResult(1, response);
            }
        }
    }

    @Override
    public void a(Call call, Exception e) {
        if (owner.listener != null) {
            owner.listener.onResult(1, null);
        }
    }

}
