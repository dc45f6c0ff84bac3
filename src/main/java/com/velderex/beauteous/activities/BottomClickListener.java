package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.view.BaseClickListener;

/**
 * The older input base's buttons: add and face switch their panels, the tools pick pictures or a
 * quote, the quote's delete drops it, and reply hands what was written to the waiting callback.
 */
class BottomClickListener extends BaseClickListener {

    final BaseInputActvity activity;

    BottomClickListener(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        int id = view.getId();
        if (id == R.id.relative_add_pic) {
            activity.toggleAddPanel();
        } else if (id == R.id.btn_face) {
            activity.toggleFacePanel();
        } else if (id == R.id.btn_tool_image) {
            activity.openPhotoChooser();
        } else if (id == R.id.btn_tool_quote) {
            activity.openQuoteArticle();
        } else if (id == R.id.btn_quote_delete) {
            activity.clearQuote();
        } else if (id == R.id.btn_reply) {
            activity.getWriteInfo().content = activity.commentInput.getText().toString();
            if (BaseInputActvity.pendingCallback != null) {
                BaseInputActvity.pendingCallback.onInput(activity.getWriteInfo());
            }
            activity.setResult(BaseInputActvity.RESULT_OK);
            activity.closeActivity();
        }
    }
}
