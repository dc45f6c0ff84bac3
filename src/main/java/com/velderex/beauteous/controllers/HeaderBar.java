package com.velderex.beauteous.controllers;

import android.view.View;

/**
 * The header bar of the older screens: the same bar as ItemViewHolder (title, left icon or word,
 * right icon or word, bottom line) under the older method names, where the left icon is the
 * "left button" and the right word the "right button".
 */
public class HeaderBar extends ItemViewHolder {

    public HeaderBar(View bar) {
        super(bar);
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

    public void hideTitleIcon() {
        setVisible(headerImageView, View.GONE);
    }

    public void showLeftImageButton() {
        setVisible(leftIconView, View.VISIBLE);
    }

    public void hideLeftImageButton() {
        setVisible(leftIconView, View.INVISIBLE);
    }

    public void setLeftImageResource(int drawable) {
        showLeftIcon(drawable);
    }

    public void hideRightImageButton() {
        setVisible(rightIconView, View.INVISIBLE);
    }

    public void showLeftTextButton() {
        setVisible(leftWordView, View.VISIBLE);
    }

    public void showRightTextButton() {
        setVisible(rightWordView, View.VISIBLE);
    }

    public void reset() {
        hideLeft();
        hideRight();
    }

    public void showTitleBar() {
        setVisible(headerTitleView, View.VISIBLE);
    }

    public void showBackButton() {
        setVisible(leftIconView, View.VISIBLE);
    }

    public void setBackIcon(int drawable) {
        showLeftIcon(drawable);
    }

    public void setBackListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void showRightText() {
        showRightTextOnly();
    }

    public void clearRightButton() {
        if (rightWordView != null) {
            rightWordView.setText("");
        }
        setRightClickListener(null);
    }

    private static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
