/*
 * Handles the area dialog's confirm button. It refuses to close until both a province and a city
 * are chosen, then reports them to the dialog's listener, if there is one, and dismisses.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.velderex.beauteous.json.AppUtils;
import com.qiyukf.unicorn.R;

class ConfirmClickListener extends SafeClickListener {

    final AreaSelectDialog dialog;

    ConfirmClickListener(AreaSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        // isEmpty treats null and an empty string alike, so a city cleared by a province change
        // blocks confirming; a toast asks for a choice and the dialog stays open.
        if (TextUtils.isEmpty(dialog.selectedProvince)
                || TextUtils.isEmpty(dialog.selectedCity)) {
            Context context = dialog.getContext();
            AppUtils.showToast(context, context
                            .getResources().getString(R.string.select_area_tip),
                    Gravity.CENTER, Toast.LENGTH_SHORT);
            return;
        }
        if (dialog.listener != null) {
            dialog.listener.onAreaSelected(dialog.selectedProvince,
                    dialog.selectedCity);
        }
        dialog.dismiss();
    }
}
