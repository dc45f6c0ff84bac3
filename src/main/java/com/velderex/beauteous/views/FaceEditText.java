/*
 * An EditText for text containing face tags, which are bracketed keys in
 * ExpressionTable.facekey2Res that are shown as images. A TextWatcher reruns
 * AppUtils.buildExpressionText whenever the text's hash changes. Before each change,
 * beforeTextChanged calls detectEmojiTag to note an insertion made at a tag's closing bracket, so
 * that afterTextChanged can move the inserted text past the tag. insertFace puts a key at the
 * cursor, first stepping past a tag end through skipFaceSpan, and attaches a FaceSpan sized to the
 * line height.
 */
package com.velderex.beauteous.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.ExpressionTable;

@SuppressLint("AppCompatCustomView")
public class FaceEditText extends EditText
{

    /**
     * Hash of the last string the watcher rebuilt; setText inside the watcher fires the watcher
     * again, and a re-entrant call whose string has the same hash skips the rebuild.
     */
    int     lastTextHash      = 0;

    /**
     * Set by detectEmojiTag or skipFaceSpan; while it is true, the next afterTextChanged moves the
     * inserted text instead of rebuilding.
     */
    boolean emojiPending      = false;

    int     emojiStart        = 0;

    int     emojiLength       = 0;

    /**
     * Replaces a start of 0 inside detectEmojiTag; every exit from that method resets it to 0.
     */
    int     pendingOffset     = 0;

    public FaceEditText(Context context)
    {
        this(context, null);
    }

    public FaceEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {

                String log = "afterTextChanged s : " + s;
                // Pending move: the emojiLength characters inserted at emojiStart (the tag's
                // closing bracket) are cut out and put back one place later, after the bracket.
                // For example, "[smile]x" with "ab" typed at 6 becomes "[smileab]x", which turns
                // into "[smile]abx" with the cursor at 9.
                if (emojiPending)
                {
                    StringBuilder sb = new StringBuilder(getText()
                            .toString());
                    String outFaceTag = sb.substring(emojiStart, emojiStart
                            + emojiLength);

                    sb.delete(emojiStart, emojiStart + emojiLength);

                    sb.insert(emojiStart + 1, outFaceTag);
                    setText(sb.toString());
                    setSelection(emojiStart + 1 + emojiLength);
                    emojiPending = false;

                    // Returning skips the hash check; the setText above has already fired the
                    // watcher again, and that pass runs the rebuild path.
                    return;
                }
                int currentHashCode = s.toString().hashCode();
                String hashLog = "currentHashCode : " + currentHashCode;
                if (currentHashCode != lastTextHash)
                {
                    lastTextHash = currentHashCode;
                    // The rebuild replaces the whole text, so the cursor is read before it and
                    // restored after it.
                    int cursorPosition = getSelectionStart();
                    String selectionLog = "current Selection : " + cursorPosition;
                    setText(AppUtils.buildExpressionText(getContext(), s.toString(),
                            getFaceSize()));
                    setSelection(cursorPosition);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
                String log = "beforeTextChanged s : " + s + ", start : " + start
                        + ",after : " + after + ",cout : " + count;
                // after - count is the net length change of the edit, positive for an insertion;
                // it arrives as insertSize.
                detectEmojiTag(s, start, after - count);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int cout)
            {
                String log = "onTextChanged s : " + s + ", start : " + start
                        + ",before : " + before + ",cout : " + cout;

            }
        });
    }

    /**
     * 探测当用户修改文字，并且修改的位置是emojiTag，那么将修改 position , 设置补偿
     */
    protected void detectEmojiTag(CharSequence s, int start, int insertSize)
    {
        if (s != null)
        {
            // A start of 0 is replaced by pendingOffset before the character is checked.
            if (start == 0)
                start = pendingOffset;

            // When the character at start is a ']', the text up to and including it is kept, and
            // everything from its last '[' onward must be a key in facekey2Res. For example,
            // "[smile]" with ']' at 6 gives the tag "[smile]". Only a net insertion (insertSize >
            // 0) records a move; a deletion, any other character or a text with no '[' falls
            // through and clears the flag.
            if (start < s.length()
                    && s.charAt(start == 0 ? pendingOffset : start) == ']')
            {
                s = s.subSequence(0, start + 1);
                StringBuilder stringBuilder = new StringBuilder(s);
                int index = stringBuilder.lastIndexOf("[");
                if (index != -1)
                {
                    String tag = stringBuilder.substring(index);

                    if (insertSize > 0
                            && ExpressionTable.facekey2Res.containsKey(tag))
                    {
                        emojiPending = true;
                        emojiStart = start;
                        emojiLength = insertSize;

                        pendingOffset = 0;
                        return;
                    }
                }
            }

        }
        // Any path that records no move clears both the flag and pendingOffset.
        pendingOffset = 0;
        emojiPending = false;
    }

    /**
     * 替换文本中的表情符号
     */
    public void setContentText(String text)
    {
        setText(AppUtils.buildExpressionText(getContext(), text, getFaceSize()));
        // The cursor is placed at the length of the raw string that was passed in.
        setSelection(text.length());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // super is still called so that it fills outAttrs, but the connection returned is a
        // FaceInputConnection on this view, so the input method's text and key input go through
        // it.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        String imeLog = "outAttrs.imeOptions : " + outAttrs.imeOptions;

        return new FaceInputConnection(this, false);
    }

    /**
     * 获取表情的尺寸，即文字的行高
     */
    protected int getFaceSize()
    {
        return getLineHeight();
    }

    /**
     * 如果光标位于表情标签的结束符上，那么返回其后一位并且设置标记，否则返回相同位置
     */
    protected int skipFaceSpan(int start)
    {
        // The flag is cleared first, so it ends up true only when the cursor is on a ']' that has
        // an ImageSpan overlapping the four characters before it; in that case start + 1 is
        // returned. For example, a cursor at 6 on a spanned "[smile]" returns 7.
        emojiPending = false;

        SpannableStringBuilder ssb = new SpannableStringBuilder(getText());
        if (start < getText().length() && ssb.charAt(start) == ']')
        {
            ImageSpan[] imageSpan = ssb.getSpans(start - 4, start,
                    ImageSpan.class);
            if (imageSpan != null && imageSpan.length > 0)
            {
                emojiPending = true;
                return start + 1;
            }
        }

        return start;
    }

    /** The older input base's names: text goes in at the cursor, or the input is emptied. */
    public void insertText(String text)
    {
        insertFace(text);
    }

    public void clearText()
    {
        setText("");
    }

    public void insertFace(String faceKey)
    {
        int oldPosition = getSelectionStart();
        int longWordSize = getFaceSize();
        /**
         * 如果光标位于表情标签上，那么调整插入位置
         */
        int rightPosition = skipFaceSpan(oldPosition);
        /**
         * 如果字典表中存在该关键字，那么插入相关的图片
         */
        Integer drawableId = ExpressionTable.facekey2Res.get(faceKey);
        /**
         * 将表情符号插入
         */
        getText().insert(rightPosition, faceKey);

        getSelectionStart();
        /**
         * 新插入的结束位置
         */
        int newPosition = rightPosition + faceKey.length();
        String positionLog = "oldPosition : " + oldPosition + " , rightPosition : "
                + rightPosition + ", newPosition : " + newPosition;
        if (drawableId == null)
            return;

        if (drawableId != 0)
        {
            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    drawableId);
            FaceSpan face = new FaceSpan(drawable);

            // The image is a square with the line height as its side, so it matches one line of
            // text.
            drawable.setBounds(0, 0, longWordSize, longWordSize);
            // A copy of the text carries the new span over the inserted key and then replaces the
            // text; the cursor goes to just after the key.
            SpannableStringBuilder spannable = new SpannableStringBuilder(
                    getText());
            spannable.setSpan(face, newPosition - faceKey.length(),
                    newPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(spannable);
            setSelection(newPosition);

        }

    }

    public void deleteFace()
    {
        // Sends a full down/up pair of the delete key through dispatchKeyEvent, so the view
        // deletes as if the key had been pressed once.
        KeyEvent deleteKey = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        dispatchKeyEvent(deleteKey);
        deleteKey = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        dispatchKeyEvent(deleteKey);
    }

}
