package com.velderex.beauteous.controllers;

/**
 * A screen's interest in what was published elsewhere (EventCenter).
 */
public interface ActivityListener {
    void onPublish(int publishType, int requestId);

    void onSharePublish(int publishType, int requestId);
}
