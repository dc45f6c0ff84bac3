/*
 * Edit text that shows expression phrases as inline images. An inserted phrase is looked up in
 * ExpressionTable.facekey2Res, and a phrase with a resource gets a FaceImageSpan sized to the line
 * height. Whole formatted strings go through AppUtils.buildExpressionText instead. A
 * FaceTextWatcher and a FaceInputConnection are attached for typing and keyboard input.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.ExpressionTable;

public class FaceEditText extends EditText {

    public FaceEditText(Context context) {
        this(context, null);
    }

    public FaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new FaceTextWatcher(this));
    }

    public final void setFormattedText(String formattedContent) {
        setText(AppUtils.buildExpressionText(getContext(), formattedContent, getLineHeight()));
        // The cursor goes to the length of the raw string, which must not exceed the length of the
        // built text, or setSelection throws.
        setSelection(formattedContent.length());
    }

    int lastLength = 0;

    boolean afterFaceSpan = false;
    int faceCount = 0, lineCount = 0, faceSpanCount = 0;

    public final void insertFace(String phrase) {
        int insertFrom = getSelectionStart();
        int lineHeight = getLineHeight();

        afterFaceSpan = false;

        SpannableStringBuilder b = new SpannableStringBuilder(getText());

        /* * do not insert inside a face that ends at the cursor */
        if (insertFrom < getText().length() && b.charAt(insertFrom) == ']') {
            // Looks for an image span in the four characters before the cursor; if one is found,
            // insertion moves one past the bracket.
            ImageSpan[] spans = b.getSpans(insertFrom - 4, insertFrom, ImageSpan.class);
            if (spans != null && spans.length > 0) {
                afterFaceSpan = true;
                insertFrom++;
            }
        }

        Integer face = ExpressionTable.facekey2Res.get(phrase);

        // The phrase is inserted as plain text first, so a phrase without a resource stays as
        // text.
        getText().insert(insertFrom, phrase);
        int insertTo = insertFrom;
        insertTo += phrase.length();

        if (face != null) {
            int resId = face;
            if (resId != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
                final FaceImageSpan weiboSpan = new FaceImageSpan(drawable, (byte) 0);
                // Square bounds of one line height keep the image within a text line.
                drawable.setBounds(0, 0, lineHeight, lineHeight);

                b = new SpannableStringBuilder(getText());
                // Example: a cursor at 2 and a phrase of 4 characters give insertTo 6, so the span
                // covers 2 to 6.
                b.setSpan(weiboSpan, insertTo - phrase.length(), insertTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                setText(b);
                // setText resets the cursor, so it is moved back to just after the phrase.
                setSelection(insertTo);
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // super still fills outAttrs for the keyboard, but its returned connection is replaced.
        super.onCreateInputConnection(outAttrs);
        return new FaceInputConnection(this);
    }

}
