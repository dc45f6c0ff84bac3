/*
 * A clickable text span. On a tap it passes the listener a view tagged with an ActionTag. It draws
 * its text without underline, in a set color or in common_red by default.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.listitem.ActionTag;

public class PartsSpan extends URLSpan {

    public View.OnClickListener clickListener;
    
    Context context;
    
    private int color;
    
    /**
     * This constructor passes a null URL and sets no fields. updateDrawState needs context
     * whenever color is zero.
     */
    protected PartsSpan() {
		super((String) null);
	}

	private View view;
    
    private ActionTag tag;
    
    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            View target;
            // With no stored view, a new View is created from context, so the listener always gets
            // a view carrying the tag.
            if (view == null) {
                target = new View(context);
            } else {
                target = view;
            }
            target.setTag(tag);
            clickListener.onClick(target);
        }
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Zero means no color was set, and common_red is used.
        if (color == 0) {
            ds.setColor(context.getResources().getColor(R.color.common_red));            
        } else {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }

}
