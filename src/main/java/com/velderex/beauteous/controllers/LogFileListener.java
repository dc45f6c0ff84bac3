/*
 * Callbacks that report whether uploading the log file at a path succeeded or failed.
 */
package com.velderex.beauteous.controllers;

public interface LogFileListener {
    void onUploadSuccess(String filePath);

    void onUploadFailure(String filePath);
}
