/*
 * Maps the screens' names for strings to string resource ids, and several names share one
 * resource.
 */
package com.velderex.beauteous.res;

import com.velderex.beauteous.R;

/** Strings the proxy, note editor, project-info and older diary publish screens use. */
public final class StringIds {
    /**
     * The only id here that is outside the note editor and diary publish groups.
     */
    public static final int bindPhoneTitle = R.string.bind_phone_title;

    // the note editor (SendNoteActivity)
    public static final int publishButton = R.string.title_btn_publish;
    public static final int shareTitle = R.string.title_activity_send;
    public static final int askTitle = R.string.post_article_send_question;
    public static final int appendTitle = R.string.send_note_append_title;
    /**
     * The same resource as contentEmptyTip, so the share hint and the empty-content tip always
     * read alike.
     */
    public static final int shareContentHint = R.string.error_empty_post_content;
    public static final int askContentHint = R.string.send_note_ask_hint;
    public static final int titleEmptyTip = R.string.title_empty;
    public static final int contentEmptyTip = R.string.error_empty_post_content;
    public static final int titleLengthTip = R.string.send_note_title_too_long;
    /**
     * Same resource as networkUnavailable below, so editing that string changes both screens.
     */
    public static final int networkUnavailableTip = R.string.error_has_not_network;
    public static final int exitDialogTitle = R.string.common_post_dialog_title;
    public static final int exitDialogPositive = R.string.common_post_dialog_save;
    public static final int exitDialogNegative = R.string.common_post_dialog_give_up;
    public static final int publishFailTitle = R.string.comment_reply_tip;
    public static final int publishFailMessage = R.string.send_note_tip_leave;
    /**
     * Same resource as failReasonLabel.
     */
    public static final int publishFailReasonLabel = R.string.hint_error_reason;
    public static final int publishFailPositive = R.string.normal_dialog_btn_republish;
    public static final int publishFailNegative = R.string.publish_beautify_project_error_save_draft;
    /**
     * Same resource as dialogTitle, and confirmButton matches dialogConfirm.
     */
    public static final int noticeTitle = R.string.publish_beautify_project_tip;
    public static final int confirmButton = R.string.common_dialog_confirm;
    /**
     * Same resource as publishDoneMessage below.
     */
    public static final int draftSavedMessage = R.string.save_draft_msg;
    public static final int draftSavedTip = R.string.save_draft_tip;
    public static final int project_info_title = R.string.project_info_title;

    // the older diary publish screen (PublishBeautifyActivity)
    public static final int createTitle = R.string.publish_beautify_new_article;
    public static final int editTitle = R.string.publish_beautify_new_record;
    public static final int publishSubtitle = R.string.article_beauty;
    public static final int editSubtitle = R.string.comment_additional_article;
    public static final int publishing = R.string.publish_beautify_project_creating;
    public static final int imagesRequired = R.string.publish_beautify_new_recode_please_select_pic;
    public static final int recordTimeRequired = R.string.publish_beautify_new_recode_please_select_date;
    public static final int recordTimeInvalid = R.string.error_record_time;
    public static final int contentRequired = R.string.publish_beautify_new_recode_please_input_word;
    public static final int networkUnavailable = R.string.error_has_not_network;
    public static final int failReasonLabel = R.string.hint_error_reason;
    public static final int dialogTitle = R.string.publish_beautify_project_tip;
    public static final int dialogConfirm = R.string.common_dialog_confirm;
    public static final int publishDoneMessage = R.string.save_draft_msg;
    public static final int publishDoneToast = R.string.draft_save_success_tip;
}
