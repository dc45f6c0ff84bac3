/*
 * A list footer built on XFooterView. Its initView inflates the footer_loading layout and wires up
 * a frame-animated loading icon and an end view. Each show*State override keeps the content layout
 * visible and sets the icon and end view for its state; only the loading state shows the icon and
 * starts the animation, and the other states stop it. The first state hides the icon and end view
 * with GONE, taking them out of the layout, while the end, normal and ready states look alike,
 * with the icon INVISIBLE and the end view shown.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qiyukf.unicorn.R;

public class MDLListFooterView extends XFooterView
{
    protected View       endView;

    protected ImageView           loadingIcon;

    protected ViewGroup     contentLayout;

    protected AnimationDrawable loadingAnimation;

    public MDLListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDLListFooterView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        // Inflated with no parent, so full-width, wrap-height LayoutParams are set before the view
        // is added.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(footerView);
        contentLayout = (ViewGroup) footerView.findViewById(R.id.layout_content);
        loadingIcon = (ImageView) footerView.findViewById(R.id.image_loading);
        endView = (View) footerView.findViewById(R.id.view_end);

        View noMoreView = endView.findViewById(R.id.icon_no_more);
        // The footer_loading drawable is cast to AnimationDrawable, so that resource has to be an
        // animation list; its frames run only between the start and stop calls in the state
        // methods.
        loadingAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.footer_loading);
        loadingIcon.setImageDrawable(loadingAnimation);

    }

    @Override
    protected void showEndState() {
        contentLayout.setVisibility(VISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
        endView.setVisibility(VISIBLE);
    }

    @Override
    protected void showFirstState() {
        contentLayout.setVisibility(VISIBLE);
        loadingIcon.setVisibility(GONE);
        loadingAnimation.stop();
        endView.setVisibility(GONE);
    }

    @Override
    protected void showLoadingState() {
        contentLayout.setVisibility(VISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        loadingAnimation.start();
        // While loading, the end view is INVISIBLE rather than GONE, so it keeps its space and the
        // footer height does not change.
        endView.setVisibility(INVISIBLE);
    }

    @Override
    protected void showNormalState() {
        contentLayout.setVisibility(VISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
        endView.setVisibility(VISIBLE);
    }

    @Override
    protected void showReadyState() {
        contentLayout.setVisibility(VISIBLE);
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimation.stop();
        endView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏空的时候的view
     */
    public void hideEmptyBottom(){
    	// Looks up empty_bottom in the inflated footer on each call, so initView must already have
    	// run.
    	View view = footerView.findViewById(R.id.empty_bottom);
		view.setVisibility(View.GONE);
    }



}
