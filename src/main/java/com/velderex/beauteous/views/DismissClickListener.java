/*
 * Closes the area dialog on click, with the rapid-repeat filtering inherited from
 * SafeClickListener.
 */
package com.velderex.beauteous.views;

import android.view.View;

class DismissClickListener extends SafeClickListener {

    final AreaSelectDialog dialog;

    DismissClickListener(AreaSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }
}
