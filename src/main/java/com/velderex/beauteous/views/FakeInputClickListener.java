/*
 * Forwards a click to the FakeInputView's input state listener, passing the view's current mode. A
 * click does nothing when no listener is set.
 */
package com.velderex.beauteous.views;

import android.view.View;

class FakeInputClickListener extends SafeClickListener {

    final FakeInputView view;

    FakeInputClickListener(FakeInputView view){
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        if(view.inputStateListener != null){
            view.inputStateListener.onInputAction(view.mode);
        }
    }

}
