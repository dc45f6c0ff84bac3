package com.velderex.beauteous.views;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection of FaceEditText. Input reaches the view as key events; a backspace right after
 * a face deletes the whole face tag instead of its last character.
 */
class FaceInputConnection extends BaseInputConnection {

    private final FaceEditText editText;

    FaceInputConnection(FaceEditText editText, boolean fullEditor) {
        super(editText, fullEditor);
        this.editText = editText;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && deleteFaceBeforeCursor()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // A one-character delete is a backspace: handled the same way as the DEL key.
        if (beforeLength == 1 && afterLength == 0) {
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * Deletes the face whose span ends at the cursor; false when there is none.
     */
    private boolean deleteFaceBeforeCursor() {
        int cursor = editText.getSelectionStart();
        if (cursor <= 0 || cursor != editText.getSelectionEnd()) {
            return false;
        }
        Editable text = editText.getText();
        FaceSpan[] spans = text.getSpans(cursor - 1, cursor, FaceSpan.class);
        for (FaceSpan span : spans) {
            if (text.getSpanEnd(span) == cursor) {
                text.delete(text.getSpanStart(span), cursor);
                return true;
            }
        }
        return false;
    }
}
