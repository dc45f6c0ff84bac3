package com.velderex.beauteous.activities;

import com.velderex.beauteous.upload.TickerThread;

/**
 * The note editor's draft timer: at its tenth tick (about ten seconds) the draft is saved on the
 * main thread, which starts the timer again.
 */
class SendNoteUploadListener implements TickerThread.TickListener {

    final SendNoteActivity activity;

    SendNoteUploadListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(int count) {
        if (count == 10) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        SendNoteActivity.saveDraftAndRestartUpload(activity);
                    }
                }
            });
        }
    }
}
