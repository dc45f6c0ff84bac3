/*
 * Wraps a header bar view and gives the older screens' method names for it. Each method either
 * calls straight into the ItemViewHolder it extends or changes the visibility of one of that
 * holder's views. The show and hide methods only change visibility and never set content, so a
 * screen must also set the icon, text or listener through the matching setter. Hiding uses
 * INVISIBLE, which keeps the view's space in the layout, so the title stays in place when a side
 * is hidden.
 */
package com.velderex.beauteous.controllers;

import android.view.View;

import com.velderex.beauteous.R;

/**
 * The header bar of the older screens: the same bar as ItemViewHolder (title, left icon or word,
 * right icon or word, bottom line) under the older method names, where the left icon is the
 * "left button" and the right word the "right button".
 */
public class HeaderBar extends ItemViewHolder {

    /** The share icon some older bars carry beside the right button, or null. */
    View shareView;

    public HeaderBar(View bar) {
        super(bar);
        // findViewById returns null when the layout has no share icon, so shareView can stay null
        // for the life of the bar.
        shareView = bar.findViewById(com.velderex.beauteous.R.id.image_share_btn);
    }

    public void setShareClickListener(View.OnClickListener listener) {
        // Skipped on bars without a share icon, so calling this does nothing there instead of
        // throwing.
        if (shareView != null) {
            shareView.setOnClickListener(listener);
        }
    }

    public void hideLeftImageButton() {
        setVisible(leftIconView, View.INVISIBLE);
    }

    public void showLeftTextButton() {
        setVisible(leftWordView, View.VISIBLE);
    }

    public void showRightTextButton() {
        setVisible(rightWordView, View.VISIBLE);
    }

    public void showLeftImage() {
        setVisible(leftIconView, View.VISIBLE);
    }

    public void setLeftImage(int drawable) {
        showLeftIcon(drawable);
    }

    public void hideRightImage() {
        setVisible(rightIconView, View.INVISIBLE);
    }

    public void showTitle() {
        setVisible(headerTitleView, View.VISIBLE);
    }

    public void hideTitle() {
        setVisible(headerTitleView, View.INVISIBLE);
    }

    public void setTitle(String title) {
        showHeaderText(title);
    }

    public void showBottomLine() {
        setVisible(divider, View.VISIBLE);
    }

    public void showLeftButton() {
        setVisible(leftIconView, View.VISIBLE);
    }

    public void hideLeftText() {
        setVisible(leftWordView, View.INVISIBLE);
    }

    public void setLeftButtonImage(int drawable) {
        showLeftIcon(drawable);
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void showRightButton() {
        setVisible(rightWordView, View.VISIBLE);
    }

    public void hideRightButton() {
        // Goes through the holder's hideRight rather than hiding one view, so what it hides is
        // decided there, not only the right word that showRightButton shows.
        hideRight();
    }

    public void hideRightIcon() {
        setVisible(rightIconView, View.INVISIBLE);
    }

    public void setRightButtonText(int text) {
        showRightTextRes(text);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    /**
     * Hides both sides through the holder and hides the title here; the bottom line and the title
     * icon keep their current visibility.
     */
    public void reset() {
        hideLeft();
        hideRight();
        hideTitle();
    }

    public void showTitleBar() {
        showTitle();
    }

    public void showBackButton() {
        showLeftButton();
    }

    public void setBackIcon(int drawable) {
        showLeftIcon(drawable);
    }

    public void setBackListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void clearRightButton() {
        hideRight();
    }

    public void showRightText() {
        showRightTextOnly();
    }

    public void hideRightText() {
        setVisible(rightWordView, View.INVISIBLE);
    }

    public void setRightText(String text) {
        // Resolves to the holder's showRightText(String), not to the no-argument showRightText
        // declared in this class.
        showRightText(text);
    }

    public void setRightListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    /**
     * Every visibility change in this class goes through this null check, so a layout lacking one
     * of the views makes that call do nothing instead of throwing.
     */
    private static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void showLeftImageButton() {
        showLeftButton();
    }

    public void setLeftImageResource(int drawable) {
        showLeftIcon(drawable);
    }

    public void hideRightImageButton() {
        hideRightIcon();
    }

    public void hideRightTextButton() {
        setVisible(rightWordView, View.INVISIBLE);
    }

    public void hideTitleIcon() {
        setVisible(headerImageView, View.INVISIBLE);
    }

    // the two-page diary editor's names: the right word from a string id, the left word shown
    // with the back arrow before it
    public void setRightTextRes(int text) {
        showRightTextRes(text);
    }

    public void showLeftText() {
        showLeftTextButton();
    }

    public void showLeftArrow() {
        if (leftWordView != null) {
            // The int overload takes drawable resource ids for left, top, right and bottom; the
            // zeros leave the other three sides without a drawable.
            leftWordView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_back_selector, 0, 0, 0);
        }
    }
}
