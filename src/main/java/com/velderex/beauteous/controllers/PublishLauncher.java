package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.Intent;

import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

/**
 * The editors the older lists open: a new note or question on a board, a draft, or a new diary.
 */
public class PublishLauncher {

    public static void launch(Context context, long bid, int articleType) {
        SNSForwardController.toSendNoteActivity(context, bid, articleType);
    }

    public static void launch(Context context, Intent intent, ArticleDraftInfo draft, int requestCode) {
        SNSForwardController.toSendNodeActivity(context, intent, draft, requestCode);
    }

    public static void launch(Context context, long bid, boolean isFromMine) {
        SNSForwardController.toPublishBeautify(context, bid, isFromMine);
    }
}
