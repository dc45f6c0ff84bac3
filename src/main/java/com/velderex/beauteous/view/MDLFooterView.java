/*
 * A list footer, built from the footer_loading layout and driven by the XFooterView state hooks;
 * each show method sets the visibility of the content area, the animated loading icon, the end
 * view and the load-more text. initView inflates the layout, looks up the children and attaches
 * the frame animation, so it must run before any show method. Only showLoading runs the animation;
 * every other state stops it.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velderex.beauteous.R;

public class MDLFooterView extends XFooterView {

    public MDLFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDLFooterView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        // Inflated without a parent, so explicit layout params make the width fill and the height
        // wrap.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(footerView);

        contentLayout = (ViewGroup) footerView.findViewById(R.id.layout_content);
        loadingIcon = (ImageView) footerView.findViewById(R.id.image_loading);
        endView = footerView.findViewById(R.id.view_end);
        loadMoreText = footerView.findViewById(R.id.text_load_more);
        // Looked up inside the end view, so it shows only when the end view does.
        noMoreIcon = endView.findViewById(R.id.icon_no_more);

        // The drawable is set on the icon, so start and stop calls on loadingAnimation drive what
        // the icon shows.
        loadingAnimation = (AnimationDrawable) context.getResources().getDrawable(
                R.drawable.footer_loading);
        loadingIcon.setImageDrawable(loadingAnimation);
    }

    public final void hideEmptyBottom(){
        // Works only after initView, since it searches the inflated footer.
        footerView.findViewById(R.id.empty_bottom).setVisibility(GONE);
    }

    /**
     * Pull, release and finished states look the same: the end view shows, while the loading icon
     * and load-more text are INVISIBLE and keep their space.
     */
    @Override
    protected final void showPullToLoad() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.INVISIBLE);
        loadingAnimation.stop();
        endView.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void showReleaseToLoad() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.INVISIBLE);
        loadingAnimation.stop();
        endView.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void showLoading() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        endView.setVisibility(View.INVISIBLE);
        loadMoreText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showLoadFinished() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.INVISIBLE);
        loadingAnimation.stop();
        endView.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void showNoData() {
        // Unlike the other states, the icon and end view become GONE and take no space; the
        // content layout itself stays visible.
        contentLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        loadingAnimation.stop();
        endView.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.INVISIBLE);
    }

    protected ViewGroup contentLayout;
    protected ImageView loadingIcon;
    /**
     * INVISIBLE in every state defined here.
     */
    protected View loadMoreText;
    protected View endView;
    protected AnimationDrawable loadingAnimation;
    protected View noMoreIcon;
}
