/*
 * A list footer that inflates its own layout and shows either a frame-animated loading icon or an
 * idle view, driven by the state callbacks XFooterView declares. initView must run before any show
 * method, because it assigns the container, icon, idle view and animation they use. The idle,
 * release and complete states look the same; only loading and hideAll differ.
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

import com.velderex.beauteous.common.CommonDrawableIds;
import com.velderex.beauteous.common.CommonIdRes;
import com.velderex.beauteous.common.CommonLayoutIds;

public class MDLListFooterView extends XFooterView {
    public MDLListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDLListFooterView(Context context) {
        super(context);
    }

    protected AnimationDrawable loadingAnimation;

    @Override
    protected final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout is inflated with no parent, so layout params are set explicitly: the width
        // matches the parent and the height wraps the content.
        contentView = inflater.inflate(
                CommonLayoutIds.listFooter, null);

        LinearLayout.LayoutParams mainlp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        contentView.setLayoutParams(mainlp);
        addView(contentView);
        container = (ViewGroup) contentView.findViewById(CommonIdRes.footerContainer);
        loadingIcon = (ImageView) contentView.findViewById(CommonIdRes.loadingImage);
        idleView = contentView.findViewById(CommonIdRes.footerIdle);
        // The hint is looked up inside idleView, so it hides and shows along with it.
        hintView = idleView.findViewById(CommonIdRes.footerHint);

        // The resource must be an animation list, or the cast throws ClassCastException. Setting
        // it as the icon's image is what lets start and stop animate the icon.
        loadingAnimation = (AnimationDrawable) context.getResources()
                .getDrawable(CommonDrawableIds.footerLoadingAnimation);
        loadingIcon.setImageDrawable(loadingAnimation);
    }

    protected ViewGroup container;

    protected ImageView loadingIcon;

    protected View idleView;

    protected View hintView;

    public final void hideHint() {
        // Removes the tip from the layout with GONE; nothing in this class shows it again.
        contentView.findViewById(CommonIdRes.footerTip).setVisibility(View.GONE);
    }

    @Override
    protected final void showIdle() {
        container.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the icon's space, so switching between loading and idle does not shift
        // the layout.
        loadingIcon.setVisibility(View.INVISIBLE);
        loadingAnimation.stop();
        idleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void showReleaseState() {
        container.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.INVISIBLE);
        loadingAnimation.stop();
        idleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void showLoading() {
        container.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        idleView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void showComplete() {
        container.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.INVISIBLE);
        loadingAnimation.stop();
        idleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void hideAll() {
        // The container stays visible, but the icon and idle view collapse with GONE, so the
        // footer shrinks to the container's own size.
        container.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        loadingAnimation.stop();
        idleView.setVisibility(View.GONE);
    }
}
