/*
 * Clickable text span for the quick login fragment that hides the keyboard before moving on to the
 * next page.
 */
package com.velderex.beauteous.fragments;

import android.text.style.ClickableSpan;
import android.view.View;

class LinkClickSpan extends ClickableSpan {
    final com.velderex.beauteous.fragments.QuickLoginFragment owner;
    LinkClickSpan(QuickLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View widget) {
        owner.hideKeyboard();
        owner.showNextPage();
    }
}
