package com.velderex.beauteous.activities;

/**
 * Called by BaseActivity.requestSpeakOut once the user may publish.
 */
interface PublishListener {
    void onPublish();
}
