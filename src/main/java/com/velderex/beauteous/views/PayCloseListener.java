/*
 * Dismisses its PayDialog when clicked. It never notifies the dialog's confirm listener.
 */
package com.velderex.beauteous.views;

import android.view.View;

class PayCloseListener extends SafeClickListener {

    final PayDialog dialog;

    PayCloseListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }

}
