/*
 * Holds the status code and reply text that ImagePublishTask passes from its background work to
 * onPostExecute; message starts as an empty string and status as 0.
 */
package com.velderex.beauteous.upload;

public class UploadResult {

    // 1: images uploaded, 2: image upload failed, 3: publish succeeded, 4: publish failed
    private int status;
    private String message = "";

    public UploadResult() {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }
}
