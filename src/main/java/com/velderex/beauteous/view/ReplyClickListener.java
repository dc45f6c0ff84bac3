package com.velderex.beauteous.view;

import android.view.View;
import android.widget.Toast;

import com.velderex.beauteous.R;

/**
 * The reply bar's buttons: reply keeps the text in the draft and hands it to the screen (unless
 * nothing was typed); the picture entry swaps the keyboard for the picture strip and back.
 */
class ReplyClickListener implements View.OnClickListener {

    final CommentInputView view;

    ReplyClickListener(CommentInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reply) {
            if (!view.hasInputText()) {
                Toast.makeText(view.context, R.string.comment_input_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            view.saveContent();
            if (view.listener != null) {
                view.listener.onSend();
            }
        } else if (view.imgChooseLayout.getVisibility() == View.VISIBLE) {
            view.imgChooseLayout.setVisibility(View.GONE);
        } else {
            view.hideSoftInputAndPost();
        }
    }
}
