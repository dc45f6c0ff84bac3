/*
 * A collapsible text block: the content TextView starts limited to five lines, and an expand
 * control below it starts hidden. LineCountPreDrawListener runs before each draw of the content
 * layout, and ExpandClickListener handles taps on the control. Both are given this view and share
 * its expanded, expandEnabled, hint and line-limit fields.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;

public class ExpandTextView extends RelativeLayout {
    
    String expandHint;
    String collapseHint;
    int collapsedLines = 5;
    int expandedLines = 50;
    private Context context;
    ViewGroup expandLayout;
    TextView toggleText;
    ImageView toggleIcon;
    TextView contentText;
    boolean expanded = false;
    private LinearLayout contentLayout;
    
    Boolean expandEnabled = true;

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        
        expandHint = this.context.getResources().getString(R.string.hint_tip_tag_expand);
        collapseHint = this.context.getResources().getString(R.string.hint_tip_tag_pick_up);
        
        LayoutInflater.from(this.context).inflate(R.layout.item_expend_textview, this, true);
        contentLayout = (LinearLayout) findViewById(R.id.layout_text);
        contentText = (TextView) findViewById(R.id.textview);
        // Uses collapsedLines, which is 5 at this point; changing the field later does not change
        // the limit already set.
        contentText.setMaxLines(collapsedLines);
        toggleText = (TextView) findViewById(R.id.openOrClose);
        toggleIcon = (ImageView) findViewById(R.id.icon_expand);
        expandLayout = (ViewGroup) findViewById(R.id.layout_expand);
        // Starts hidden; nothing in this class makes it visible.
        expandLayout.setVisibility(View.GONE);
        expandLayout.setOnClickListener(clickListener);
        // Field initializers run before this constructor body, so both listeners already exist
        // here.
        contentLayout.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public final void setText(String str) {

        contentText.setText(str);
    }


    public final String getText() {

        return contentText.getText().toString();
    }


    public final void alignStart() {

        contentText.setGravity(Gravity.LEFT);
    }


    /**
     * Only resets the flag; the max lines and the toggle views are left as they are.
     */
    public final void collapse() {

        expanded = false;
    }


    /**
     * The threshold is a fixed 5 lines; getLineCount returns 0 before the text is laid out, so
     * this is false until then.
     */
    public final boolean hasMoreLines() {

        return contentText.getLineCount() >= 5;
    }
    
    private OnClickListener clickListener = new ExpandClickListener(this); 
    
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new LineCountPreDrawListener(this);

    public final void setExpandEnabled(Boolean expandEnabled) {
        this.expandEnabled = expandEnabled;
    }

}
