/*
 * Click listener that switches its login container to tab 1, storing the index in selectedIndex
 * before passing that same value to showTab.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final LoginContainerFragment owner;

    FirstTabClickListener(LoginContainerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectedIndex = 1;
        this.owner.showTab(this.owner.selectedIndex);
    }
}
