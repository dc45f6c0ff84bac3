/*
 * Upload-task callback for a post being published from NewRecordFragment. onStart and onProgress
 * drive the loading text. onResult stops the fragment's presenter, closes the loader and parses
 * the reply. On success it deletes the local draft, routes to the post and finishes the activity;
 * otherwise it shows a failure dialog. Each loader, navigation and dialog step is skipped once the
 * host activity is finishing.
 */
package com.velderex.beauteous.fragments;

import android.content.Intent;

import com.velderex.beauteous.controllers.ArticleController;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.response.PostArticleResponse;
import com.velderex.beauteous.upload.TaskCallback;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

import org.apache.http.util.TextUtils;

class PostArticleCallback implements TaskCallback {
    final NewRecordFragment fragment;

    PostArticleCallback(NewRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (!this.fragment.mActivity.isFinishing()) {
            this.fragment.showLoading(fragment.mActivity.getString(R.string.post_publishing));
        }
    }

    @Override
    public void onProgress(int curPos, int total) {
        // Progress text appears only when images are attached. With total 5, curPos 1 and 2 show
        // image numbers 2 and 3, curPos 0 and curPos 3 (equal to total - 2) change nothing, and
        // curPos 4 switches back to the publishing text.
        if (!this.fragment.mActivity.isFinishing() && !this.fragment.imageAdapter.getImages().isEmpty()) {
            if (curPos > 0 && curPos < total - 2) {
                this.fragment.showLoading(this.fragment.mActivity.getString(R.string.post_uploading_image, curPos + 1));
            } else if (curPos > total - 2) {
                this.fragment.showLoading(this.fragment.mActivity.getString(R.string.post_publishing));
            }
        }
    }

    @Override
    public void onResult(int code, String response) {
        boolean isFinished = this.fragment.mActivity.isFinishing();
        NewRecordFragment.getFragmentTag();
        String finishedLog = "isFinished ?\u3000" + isFinished;
        // The presenter is stopped and the loader closed before the reply is examined, so both
        // happen on success and on failure alike.
        if (this.fragment.presenter != null) {
            this.fragment.presenter.requestStop();
        }
        if (!isFinished) {
            this.fragment.dismissLoading();
        }
        PostArticleResponse sendResponse = AppUtils.fromJson(response, PostArticleResponse.class);
        // Code 1 (no reply, or a failed upload) is a failure whatever the empty response reads as.
        if (code == 0 && sendResponse.isOk()) {
            String okLog = "sendResponse.isOk  ?\u3000\u3000" + sendResponse.isOk();
            // The draft is deleted on any success, even when the activity is already finishing and
            // nothing else follows.
            ArticleController.deleteDraft(this.fragment.mActivity, this.fragment.draft);
            ArticleObject obj = sendResponse.getObj();
            if (!isFinished) {
                if (obj != null) {
                    long groupId = obj.getArticleGroup().getGid();
                    String newPostLog = "新发的帖子 ？ " + !this.fragment.isRemoteDraft;
                    // An edited remote draft either reopens the post or returns it to the caller,
                    // depending on the article type and a flag in the arguments. A fresh post
                    // always opens its group's detail page.
                    if (this.fragment.isRemoteDraft) {
                        long detailId = obj.getAid();
                        if (fragment.articleType == 1) {
                            boolean needOpenArticle = fragment.getArguments().getBoolean("KEY_NEED_OPEN_ARTICLE", false);
                            String openLog = "isNeedOpenArticle ? " + needOpenArticle;
                            if (needOpenArticle) {
                                SNSForwardController.toArticleGroupDetails(this.fragment.mActivity, groupId, detailId, true, true);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("ArticleId", detailId);
                                intent.putExtra("IsBeauty", true);
                                // -1 is Activity.RESULT_OK; the caller receives the article id
                                // plus an IsBeauty flag.
                                this.fragment.mActivity.setResult(-1, intent);
                            }
                        } else if (fragment.articleType == 3) {
                            // Type 3 follows the same pattern, but it opens the details only when
                            // the post came from a draft, and it returns just the id.
                            boolean isFromDraft = fragment.getArguments().getBoolean("KEY_IS_FROM_DRAFT", false);
                            if (isFromDraft) {
                                SNSForwardController.toArticleGroupDetails(this.fragment.mActivity, groupId, detailId, true, false);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("ArticleId", detailId);
                                this.fragment.mActivity.setResult(-1, intent);
                            }
                        }
                        // The first argument separates this path (2) from the new-post path (0).
                        // Article types other than 1 and 3 get only this dispatch.
                        ListenerRegistry.dispatchTimed(2, this.fragment.articleType, 0L);
                    } else {
                        SNSForwardController.toArticleGroupDetails(this.fragment.mActivity, groupId, true);
                        ListenerRegistry.dispatchTimed(0, this.fragment.articleType, 0L);
                    }
                }
                // The activity finishes after every successful reply, including one without an
                // article object.
                this.fragment.mActivity.finish();
            }
        } else if (!isFinished) {
            String dialogTitle = this.fragment.mActivity.getString(R.string.send_failed_title);
            String dialogReselect = this.fragment.mActivity.getString(R.string.post_failed_btn_reselect);
            String dialogSwitchAccount = this.fragment.mActivity.getString(R.string.post_failed_btn_switch_account);
            String dialogContent = this.fragment.mActivity.getString(R.string.post_failed_content);
            int errorCode = sendResponse.getCode();
            String errorMessage = sendResponse.getMessage();
            // Code -10000 gets its own non-cancelable dialog with the server's message and one
            // confirm button, and it returns before the generic dialog.
            if (errorCode == -10000) {
                CommonDialog dialog = new CommonDialog(this.fragment.mActivity, R.style.mdlCommonDialogStyle, 0);
                dialog.setCancelable(false);
                dialog.setTexts(this.fragment.mActivity.getString(R.string.post_forbidden_title), errorMessage, this.fragment.mActivity.getString(R.string.common_dialog_confirm), null);
                dialog.setListener(new ConfirmDialogCallback(this.fragment));
                dialog.show();
                return;
            }
            // The server's reason is appended only when it has text, giving the content, a
            // newline, the hint and then the message.
            if (!TextUtils.isEmpty(errorMessage)) {
                dialogContent = dialogContent + "\n" + this.fragment.getString(R.string.hint_error_reason) + errorMessage;
            }
            // The generic dialog offers reselecting or switching account, both handled by
            // PickerDialogCallback.
            DeepLinkRouter.showCommonDialog(this.fragment.mActivity, dialogTitle, dialogContent, dialogReselect, dialogSwitchAccount, new PickerDialogCallback(this.fragment));
        }
    }
}
