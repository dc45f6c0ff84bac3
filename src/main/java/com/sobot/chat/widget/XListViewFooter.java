/*
 * Footer for the list's pull-up gesture, inflated from a layout looked up by resource name. Its
 * content view's bottom margin is the stretch the list drags and animates, and that view's height
 * collapses or restores the content. A three-state hint shows ready or normal text, or only the
 * progress bar while loading. Every geometry change goes through the content view's
 * LinearLayout.LayoutParams, so that view must sit directly in a LinearLayout.
 */
package com.sobot.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.util.ResourceUtils;

public class XListViewFooter extends LinearLayout {

    /**
     * State codes the list passes to setState; any value other than READY or LOADING falls back to
     * the normal hint.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private Context context;

    private View contentView;
    private View progressBar;
    private TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void setState(int state) {
        // Both views are hidden first so that afterwards exactly one of the hint or the progress
        // bar is visible.
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(ResourceUtils.getIdentifier(context, "string", "sobot_xlistview_footer_hint_ready"));
        } else if (state == STATE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(ResourceUtils.getIdentifier(context, "string", "sobot_xlistview_footer_hint_normal"));
        }
    }

    public final void setBottomMargin(int bottomMargin) {
        // Negative values are ignored and keep the current margin. setLayoutParams is what makes
        // the new margin take effect in the next layout.
        if (bottomMargin < 0)
            return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.bottomMargin = bottomMargin;
        contentView.setLayoutParams(lp);
    }

    /**
     * Read from the layout params rather than measured, so it returns the last value set even
     * before layout runs.
     */
    public final int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        return lp.bottomMargin;
    }

    public final void hideContent() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        // Zero height collapses the content while the footer itself stays in the list; showContent
        // restores WRAP_CONTENT.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public final void showContent() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflated with no parent, so the layout root's own layout params are not applied;
        // explicit full-width, wrap-content params are set right after adding it.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(
                        ResourceUtils.getIdentifier(this.context, "layout", "sobot_xlistview_footer"),
                        null);
        this.addView(moreView);
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView
                .findViewById(ResourceUtils.getIdentifier(this.context, "id", "sobot_xlistview_footer_content"));
        progressBar = moreView
                .findViewById(ResourceUtils.getIdentifier(this.context, "id", "sobot_xlistview_footer_progressbar"));
        hintView = (TextView) moreView
                .findViewById(ResourceUtils.getIdentifier(this.context, "id", "sobot_xlistview_footer_hint_textview"));
    }
}
