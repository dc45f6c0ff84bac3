package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/** Strings the proxy, note editor and project-info screens use. */
public final class StringIds {
    public static final int bindPhoneTitle = R.string.bind_phone_title;

    // the note editor (SendNoteActivity)
    public static final int publishButton = R.string.title_btn_publish;
    public static final int shareTitle = R.string.title_activity_send;
    public static final int askTitle = R.string.post_article_send_question;
    public static final int appendTitle = R.string.send_note_append_title;
    public static final int shareContentHint = R.string.error_empty_post_content;
    public static final int askContentHint = R.string.send_note_ask_hint;
    public static final int titleEmptyTip = R.string.title_empty;
    public static final int contentEmptyTip = R.string.error_empty_post_content;
    public static final int titleLengthTip = R.string.send_note_title_too_long;
    public static final int networkUnavailableTip = R.string.error_has_not_network;
    public static final int exitDialogTitle = R.string.common_post_dialog_title;
    public static final int exitDialogPositive = R.string.common_post_dialog_save;
    public static final int exitDialogNegative = R.string.common_post_dialog_give_up;
    public static final int publishFailTitle = R.string.comment_reply_tip;
    public static final int publishFailMessage = R.string.send_note_tip_leave;
    public static final int publishFailReasonLabel = R.string.hint_error_reason;
    public static final int publishFailPositive = R.string.normal_dialog_btn_republish;
    public static final int publishFailNegative = R.string.publish_beautify_project_error_save_draft;
    public static final int noticeTitle = R.string.publish_beautify_project_tip;
    public static final int confirmButton = R.string.common_dialog_confirm;
    public static final int draftSavedMessage = R.string.save_draft_msg;
    public static final int draftSavedTip = R.string.save_draft_tip;
    public static final int project_info_title = R.string.project_info_title;
}
