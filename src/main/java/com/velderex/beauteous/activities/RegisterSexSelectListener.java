/*
 * Maps the dialog's chosen index to the activity's sex values, which are stored in the edits and
 * shown in the row.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controller.DialogHelper;

/**
 * The sex chosen on RegisterFillDetailsActivity (1 female, 2 male) goes into the edits and its
 * row.
 */
class RegisterSexSelectListener implements DialogHelper.SexListener {

    RegisterSexSelectListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onPictureChosen(int index) {
        // Indexes other than 1 and 2 change nothing. The stored value comes from the activity's
        // sexFemale and sexMale fields, not from the index itself.
        if (index == 1) {
            activity.editedInfo.setSex(activity.sexFemale);
            activity.sexText.setText(R.string.select_sex_female);
        } else if (index == 2) {
            activity.editedInfo.setSex(activity.sexMale);
            activity.sexText.setText(R.string.select_sex_male);
        }
    }
}
