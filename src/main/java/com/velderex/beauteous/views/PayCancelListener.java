/*
 * Dismisses the PayDialog it was given when clicked, with no other effect.
 */
package com.velderex.beauteous.views;

import android.view.View;

class PayCancelListener extends SafeClickListener {

    final PayDialog dialog;

    PayCancelListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }

}
