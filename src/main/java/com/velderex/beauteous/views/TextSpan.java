/*
 * Link span whose click runs the public clickListener in place of URLSpan's behaviour. It is drawn
 * in linkColor with no underline.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class TextSpan extends URLSpan {
    public View.OnClickListener clickListener;
    int linkColor = 0xFF585858;

    public void setLinkColor(int c) {
        this.linkColor = c;
    }

    public TextSpan(Context context) {
        super("http://ok");
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a click does nothing.
        if (clickListener != null)
            clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass styles the text first; the colour and underline settings after it
        // override that.
        super.updateDrawState(ds);
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }

}
