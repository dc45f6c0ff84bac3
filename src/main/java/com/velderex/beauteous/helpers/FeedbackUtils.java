/*
 * Static entry points that each pass one navigation request unchanged to SNSForwardController, so
 * callers open community screens without using the controller directly. No state is kept, and
 * nothing is checked or changed on the way.
 */
package com.velderex.beauteous.helpers;

import android.content.Context;
import android.content.Intent;

import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

/** Community screens that SNSProxyActivity opens, through SNSForwardController. */
public final class FeedbackUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private FeedbackUtils() {
    }

    public static void openUserInfo(Context context, UserInfoObject user) {
        SNSForwardController.toUserPage(context, user);
    }

    /**
     * Both publish methods end in toPublishBeautify: this one passes an id and the mine flag,
     * while openArticlePublish passes an intent, a draft and a request code.
     */
    public static void openFeedbackPublish(Context context, long bid, boolean isFromMine) {
        SNSForwardController.toPublishBeautify(context, bid, isFromMine);
    }

    public static void openArticlePublish(Context context, Intent intent, ArticleDraftInfo draft, int requestCode) {
        SNSForwardController.toPublishBeautify(context, intent, draft, requestCode);
    }

    public static void openDialogMessages(Context context, String title, int dialogType) {
        SNSForwardController.toMsgDetailList(context, title, dialogType);
    }

    public static void openArticleGroup(Context context, long gid) {
        SNSForwardController.toArticleGroupDetails(context, gid);
    }

    /**
     * skipId goes along unchanged with the group and article ids.
     */
    public static void openArticleInGroup(Context context, long gid, long aid, long skipId) {
        SNSForwardController.toArticleSingleDetailFromMsg(context, gid, aid, skipId);
    }

    public static void openGroupTopic(Context context, long gid, long skipId) {
        SNSForwardController.toArticleDetailCommentListFromMsg(context, gid, skipId);
    }

    public static void openDefaultPage(Context context) {
        SNSForwardController.toMyMsgActivity(context);
    }

    public static void openCommunityHome(Context context, int type, String title) {
        SNSForwardController.toCommunityListActivity(context, type, title);
    }
}
