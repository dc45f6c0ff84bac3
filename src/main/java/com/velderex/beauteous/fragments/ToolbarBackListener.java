/*
 * Click listener that passes a toolbar back tap to the owning project fragment's own
 * onBackPressed.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ToolbarBackListener extends SafeClickListener{
    
    final NewProjectFragment owner;
    
    ToolbarBackListener(NewProjectFragment owner){
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        owner.onBackPressed();
    }

}
