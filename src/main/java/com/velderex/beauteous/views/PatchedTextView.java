/*
 * Text view that, when the base throws ArrayIndexOutOfBoundsException while measuring, changing
 * gravity or setting text, retries with the text as a plain string, so spans and styling are
 * dropped on that path.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PatchedTextView extends TextView {

    public PatchedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PatchedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchedTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Replaces the text with its plain string form and then measures again; a second
            // failure is not caught.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }
    
    @Override
    public void setText(CharSequence text, BufferType type){
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Goes through setText(CharSequence), which calls back into this method with a String.
            setText(text.toString());
        }
    }
}
