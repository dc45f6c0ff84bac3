package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;

/**
 * The input bar's buttons: the picture entry swaps the keyboard for the picture strip and back;
 * reply keeps the text in the draft and closes with RESULT_OK, unless nothing was typed.
 */
class CommentInputClickListener extends SafeClickListener {

    final CommentInputActivity activity;

    CommentInputClickListener(CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        if (view.getId() == R.id.btn_reply) {
            if (!CommentInputActivity.hasInputText(activity)) {
                activity.showToast(R.string.comment_input_empty);
                return;
            }
            activity.setResult(CommentInputActivity.RESULT_OK);
            activity.saveAndFinish();
        } else if (activity.chooseLayout.getVisibility() == View.VISIBLE) {
            activity.chooseLayout.setVisibility(View.GONE);
            InputViewUtils.showSoftInput(activity, activity.inputEdit);
        } else {
            CommentInputActivity.hideKeyboard(activity);
        }
    }
}
