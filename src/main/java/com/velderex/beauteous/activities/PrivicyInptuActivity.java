/*
 * Hosts the input screen for a comment draft that is keyed by a draft id taken from the launching
 * intent. The draft is loaded before base setup runs, and it is created and saved if absent. It is
 * kept in step with the edit text whenever the input is closed, cancelled or finished. When the
 * height listener is the detail screen's InputCallback, text and images go straight to that
 * screen, and that screen polls only while this input is resumed. Otherwise the image goes back
 * through setResult with an extra.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.BitmapUtil;

import java.util.ArrayList;

public class PrivicyInptuActivity extends BaseInputActivity {
	/**
	 * Copies the field into the draft only when it is non-empty, so an emptied field never wipes
	 * earlier draft text. Whitespace-only text is still copied here.
	 */
	private void syncContentFromInput() {
        if (commentInfo != null && !TextUtils.isEmpty(editText.getText().toString())) {
            commentInfo.content = editText.getText().toString();
        }
    }
    
	@Override
	protected void setupLayout() {
		super.setupLayout();
		// Restores saved draft text into the field; commentInfo must already be non-null at this
		// point.
		if (!TextUtils.isEmpty(commentInfo.content)) {
		    editText.setContentText(commentInfo.content);
        }
        
	}
	
    @Override
    protected void closeInput() {
        // hasContent trims, so a field holding only spaces makes this a no-op: nothing is sent and
        // the screen stays open.
        if (hasContent()) {
            syncContentFromInput();
            // With the detail screen attached, the text is sent through that screen and this input
            // stays open with an emptied field and draft. With any other listener, result 306 is
            // set before the base close runs.
            if (heightListener instanceof PrivicyDetailActivity.InputCallback) {
                PrivicyDetailActivity.InputCallback callback = (PrivicyDetailActivity.InputCallback) heightListener;
                
                // send draft content first
                WriteCommentInfo info = WriteCommentDraftController.getDraft(callback.activity.draftId);
                // Sending happens only when the draft stored under the detail screen's draftId
                // exists and has text. Clearing that draft and the detail field happens only after
                // such a send.
                if (info != null) {
                    if (!TextUtils.isEmpty(info.content)) {
                        callback.activity.sendText(info.content);
                        
                        // clear comment info draft
                        WriteCommentDraftController.clearDraft(callback.activity.draftId);
                        // clear detail activity editText
                        
                        callback.activity.inputView.setDisplayText("");
                    }
                }
                
                // clear this activity editText
                editText.setText("");
                
                // Nulling the content and saving again under targetId keeps the cleared state as
                // this input's draft.
                commentInfo.content = null;
                WriteCommentDraftController.saveDraft(targetId, commentInfo);
            } else {
                setResult(306);
                super.closeInput();
            }
        }
    }
    
    @Override
    protected void initOptionsBar() {
        // A missing draft is created and saved before the base setup runs, so later saves and
        // lookups by targetId find an entry.
        if (null == commentInfo) {
            commentInfo = getCommentInfo();
            WriteCommentDraftController.saveDraft(targetId, commentInfo);
        }
        super.initOptionsBar();
        optionsBar.refresh();
    }
    
    @Override
    protected void pickImages() {
        // The current images go to the shared store first, so the picker opens with them already
        // selected.
        LocalImageStore.setSelectedImages(getImages());
        AppHelper.toImagePicker(getActivity(), 1, 2);
    }

    @Override
    protected void addCapturedPhoto() {
        ImageBean image = new ImageBean();
        image.setImagePath(photoPath);
        image.setVertical(isVerticalImage(image.getImagePath()));
        // Both branches finish this screen. The attached detail screen receives the image
        // directly; otherwise the image travels back as the "image" extra with result 305.
        if (heightListener instanceof PrivicyDetailActivity.InputCallback) {
            ((PrivicyDetailActivity.InputCallback)heightListener).sendImage(image);
            finishActivity();
        } else {
            Intent intent = new Intent();  
            intent.putExtra("image", image);  
            setResult(305, intent);  
            finishActivity();
        }
    }
    @Override
    protected void initInputDelayed() {
        // commentInfo.images must be non-null. A non-empty list opens the picture panel and sets
        // attachmentType to 2; otherwise it is 1.
        if (!commentInfo.images.isEmpty()) {
            attachmentType = 2;
            picsPanel.show();
        } else {
            attachmentType = 1;
        }
        
        // Mode 0 keeps the base behaviour. Mode 1 resets the emoji icon after setInputMode, and
        // any other mode resets the add icon.
        if (inputMode == 0) {
            super.initInputDelayed();
        } else {
            setInputMode(inputMode);
            if (inputMode == 1) {
                setEmojiIcon(false);
            } else {
                setAddIcon(false);
            }
        }
    }
    
    protected boolean hasContent() {
        return !TextUtils.isEmpty(editText.getText().toString().trim());
    }
    
    protected void readIntentExtras() {
        // targetId defaults to -1 when the extra is absent, and the draft lookup below uses that
        // value as is.
        inputMode = getIntent().getIntExtra("KEY_INPUT_STATE", 0);
        targetId = getIntent().getLongExtra("KEY_DRAFT_ID", -1L);
        commentInfo = WriteCommentDraftController.getDraft(targetId);
    }
    
    @Override
    protected void finishWithCoords(int height, int padding) {
        // Syncing first keeps the latest typed text in the draft before the base class finishes.
        syncContentFromInput();
        super.finishWithCoords(height, padding);
    }
    
    @Override
    protected void addImages(ArrayList<ImageBean> list) {
        // Only the first picked image is used; an empty list throws IndexOutOfBoundsException from
        // get(0).
        ImageBean image = list.get(0);
        image.setVertical(isVerticalImage(image.getImagePath()));
        if (heightListener instanceof PrivicyDetailActivity.InputCallback) {
            ((PrivicyDetailActivity.InputCallback)heightListener).sendImage(image);
            finishActivity();
        } else {
            Intent intent = new Intent();  
            intent.putExtra("image", image);  
            setResult(305, intent);  
            finishActivity();
        }
        
    }
    
    protected boolean isVerticalImage(String path) {
        int angle = BitmapUtil.getRotationDegree(path);
        int[] wh = BitmapUtil.getImageSize(path);
        boolean isVertical = false;
        // Compares the first and second size entries, swapped for the quarter turns. For example,
        // 3000x4000 at angle 0 is vertical, and 4000x3000 at angle 90 is also vertical. Square
        // images count as vertical at every listed angle, and any other angle value returns false.
        switch(angle) {
            case 0:
                isVertical = (wh[0] <= wh[1]);
                break;
            case 180:
                isVertical = (wh[0] <= wh[1]);
                break;
            case 90:
                isVertical = (wh[0] >= wh[1]);
                break;
            case 270:
                isVertical = (wh[0] >= wh[1]);
                break;
        }
        return isVertical;
    }

    @Override
    public void onBackPressed() {
        // Back closes through finishActivity rather than the default back handling.
        finishActivity();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that inputMode, targetId and commentInfo are
        // already set when base setup runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Polling on the detail screen stops while this screen is paused and restarts in onResume.
        if (heightListener instanceof PrivicyDetailActivity.InputCallback) {
            PrivicyDetailActivity.InputCallback callback = (PrivicyDetailActivity.InputCallback) heightListener;
            callback.activity.stopPolling();
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (heightListener instanceof PrivicyDetailActivity.InputCallback) {
            PrivicyDetailActivity.InputCallback callback = (PrivicyDetailActivity.InputCallback) heightListener;
            callback.activity.startPolling();
        }
    }
    
    @Override
    protected void cancelInput() {
        // Syncing first keeps the typed text in the draft before the base cancel runs.
        syncContentFromInput();
        super.cancelInput();
    }
}
