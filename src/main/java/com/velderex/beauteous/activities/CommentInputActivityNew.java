/*
 * Reply-comment input screen built on BaseInputActivity and tied to a draft fetched by id from
 * WriteCommentDraftController. readIntent runs before super.onCreate, so the reply type, input
 * mode, draft id and draft object are set before any base-class setup. Closing, cancelling and
 * finishWithCoords each copy the typed text back into the draft. A successful close also returns
 * the draft id and reply type as the activity result.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.qiyukf.unicorn.R;

public class CommentInputActivityNew extends BaseInputActivity {

    int replyType;
    
    private void saveDraftContent(){
        // Empty text never overwrites the draft, but text made only of spaces does, unlike
        // hasContent, which trims first.
        if(commentInfo != null && !TextUtils.isEmpty(editText.getText().toString()))
            commentInfo.content = editText.getText().toString();
    }
    
    @Override
    protected void setupLayout() {
        // A missing draft, or a reply type left at readIntent's default of -1, closes the screen
        // instead of building it.
        if(commentInfo == null || replyType == -1) {
            finish();
        } else {
            super.setupLayout();
            closeButton.setText(R.string.common_reply_btn);
            // A saved draft is restored as text; otherwise the hint names the reply target, trying
            // the recipient's nickname, then the draft's hintName, then a default string.
            if(!TextUtils.isEmpty(commentInfo.content)){
                editText.setContentText(commentInfo.content);
            }else{
                String hintname = getString(R.string.comment_hint_default_name);
                UserInfoObject toUser = commentInfo.toUser;
                if(toUser != null) {
                    hintname = toUser.getNickname();
                } else if(!TextUtils.isEmpty(commentInfo.hintName)) {
                    hintname = commentInfo.hintName;
                }
                editText.setHint(getString(R.string.comment_input_hint_reply, hintname));
            }
        }
    }
    
    @Override
    protected void closeInput(){
        // With only whitespace typed, closeInput does nothing and the screen stays open.
        if(hasContent()) {
            saveDraftContent();
            Intent intent = new Intent();
            intent.putExtra("KEY_DRAFT_ID", targetId);
            intent.putExtra("KEY_REPLY_TYPE", this.getIntent().getIntExtra("KEY_REPLY_TYPE", -1));
            setResult(RESULT_OK, intent);
            super.closeInput();
        }
    }

    @Override
    protected void initOptionsBar() {
        // Reply type 0 gets the basic options; any other value, including -1, gets the full set.
        if (replyType != 0) {
            optionsBar.reset();
            optionsBar.showFullOptions();
        } else {
            optionsBar.reset();
            optionsBar.showBasicOptions();
        }
    }
    
    @Override
    protected void initInputDelayed(){
        // A quoted article (type 3) takes priority over images (type 2); with neither, the type is
        // 1.
        if(commentInfo.mQuoteArticle != null) {
            attachmentType = 3;
            quotePanel.showQuote();
        } else {
            if(commentInfo.images.isEmpty()) {
                attachmentType = 1;
            } else {
                attachmentType = 2;
                picsPanel.showPics();
            }
        }
        // Mode 0 defers to the base class; any other mode is applied directly, and mode 1 switches
        // off the emoji icon while other modes switch off the add icon.
        if(inputMode == 0) {
            super.initInputDelayed();
        } else {
            setInputMode(inputMode);
            if(inputMode == 1) {
                setEmojiIcon(false);
            } else {
                setAddIcon(false);
            }
        }

    }

    protected boolean hasContent() {
        return !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    protected void readIntent(){
        replyType = getIntent().getIntExtra("KEY_REPLY_TYPE", -1);
        inputMode = getIntent().getIntExtra("KEY_INPUT_STATE", 0);
        targetId = getIntent().getLongExtra("KEY_DRAFT_ID", -1);
        commentInfo = WriteCommentDraftController.getDraft(targetId);
    }
    
    @Override
    protected void finishWithCoords(int x, int y){
        saveDraftContent();
        super.finishWithCoords(x, y);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the fields it fills exist before base setup runs.
        readIntent();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void cancelInput(){
        saveDraftContent();
        super.cancelInput();
    }

}
