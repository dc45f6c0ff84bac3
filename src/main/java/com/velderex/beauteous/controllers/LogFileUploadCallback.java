package com.velderex.beauteous.controllers;

import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.upload.MultipartUploadTask;

import java.io.File;

/**
 * Deletes the uploaded temp copy of the log once the upload has ended, whatever its result; the
 * next upload makes a new copy.
 */
final class LogFileUploadCallback implements MultipartUploadTask.UploadCallback {
    final String filePath;

    LogFileUploadCallback(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onResult(BasicResponse response) {
        new File(filePath).delete();
    }
}
