/*
 * Opens the area choice dialog seeded with the province and city already in the edits. Its
 * callback writes the chosen pair back into the edits and shows it in the area row.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.PairCallback;
import com.velderex.beauteous.utils.AppUtils;

/**
 * The area row on RegisterFillDetailsActivity: the province and city chosen go into the edits and
 * the row.
 */
class RegisterAreaClickListener implements View.OnClickListener {

    RegisterAreaClickListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onClick(View v) {
        AppHelper.showConfirmChoiceDialog(activity, activity.editedInfo.getProvince(), activity.editedInfo.getCity(),
                new PairCallback() {
                    @Override
                    public void onPair(String province, String city) {
                        activity.editedInfo.setProvince(province);
                        activity.editedInfo.setCity(city);
                        // The edits keep province and city apart, and RegisterSubmitListener later
                        // copies both into userInfo; only the row shows them joined by formatArea.
                        activity.areaText.setText(AppUtils.formatArea(province, city));
                    }
                });
    }
}
