package com.velderex.beauteous.activities;

import android.view.View;

/**
 * A tap on the shade above an open panel closes the input.
 */
class InputMaskClickListener implements View.OnClickListener {

    final BaseInputActvity activity;

    InputMaskClickListener(BaseInputActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissInput();
    }
}
