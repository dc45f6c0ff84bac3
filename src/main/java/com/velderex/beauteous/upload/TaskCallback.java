/*
 * Callbacks for a task's start, its progress against a duration, and its final result code with
 * text.
 */
package com.velderex.beauteous.upload;

public interface TaskCallback {
    public void onStart();
    public void onProgress(int progress, int duration);
    public void onResult(int result, String resultInfo);

}
