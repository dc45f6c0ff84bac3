/*
 * When the card number field loses focus, asks the return form to look up the bank name for the
 * typed number. It skips this when the number is an unedited picked card or the view is being torn
 * down.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {

    final SubmitReturnStep2Fragment owner;
    
    PhoneFocusListener(SubmitReturnStep2Fragment arg2) {
        this.owner = arg2;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (this.owner.fromPickedCard && !this.owner.edited) {
                return;
            }
            if (this.owner.active){
                this.owner.queryBankName(this.owner.cardNumberField.getText().toString());
            }
        }
    }
    
}
