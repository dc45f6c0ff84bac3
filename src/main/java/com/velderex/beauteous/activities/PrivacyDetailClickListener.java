/*
 * Routes clicks from the detail screen's input bar: the send button posts the saved comment draft,
 * and three other buttons open the input activity in different modes. Every button acts only while
 * the no-data tip exists and is not shown, and only while the input view reports it can reply.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.views.SafeClickListener;

import org.apache.http.util.TextUtils;

class PrivacyDetailClickListener extends SafeClickListener {

    PrivacyDetailClickListener(PrivicyDetailActivity activity) {
        this.activity = activity;
    }

    final PrivicyDetailActivity activity;

    @Override
    public void onSafeClick(View v) {
        // If the no-data tip is null or is shown on screen, every button does nothing.
        if (activity.noDataTip != null && !activity.noDataTip.isShown()) {
            switch (v.getId()) {
                // Sends the draft stored under draftId, not the text taken from the view. After
                // sending, the draft is removed and the displayed text is cleared, so a second tap
                // finds no draft. A missing or empty draft sends nothing.
                case R.id.btn_send:
                    if (activity.inputView.canReply()) {
                        WriteCommentInfo comment = WriteCommentDraftController
                                .getDraft(activity.draftId);
                        if (comment != null
                                && !TextUtils.isEmpty(comment.content)) {
                            activity.sendText(comment.content);
                            WriteCommentDraftController
                                    .removeDraft(activity.draftId);
                            activity.inputView.setDisplayText("");
                        }
                    }
                    break;
                case R.id.emoj_btn:
                    if (activity.inputView.canReply()) {
                        // Each open creates a fresh InputCallback and stores it on the activity
                        // before openInputActivity receives it. The first argument is 0 here, 1
                        // for select_icon_btn and 2 for tag_btn.
                        activity.inputCallback = activity.new InputCallback();
                        activity.inputView
                                .openInputActivity(0, activity.inputCallback);
                    }
                    break;
                case R.id.select_icon_btn:
                    if (activity.inputView.canReply()) {
                        activity.inputCallback = activity.new InputCallback();
                        activity.inputView
                                .openInputActivity(1, activity.inputCallback);
                    }
                    break;
                case R.id.tag_btn:
                    if (activity.inputView.canReply()) {
                        activity.inputCallback = activity.new InputCallback();
                        activity.inputView
                                .openInputActivity(2, activity.inputCallback);
                    }
                    break;
                // Any other view id is ignored.
                default:
                    break;
            }
        }
    }
}
