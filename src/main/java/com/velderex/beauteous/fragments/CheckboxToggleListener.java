/*
 * Toggles the owner fragment's agreed flag on each tap and swaps the checkbox image to the checked
 * or unchecked drawable to match the new value.
 */
package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.ImageView;

import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

class CheckboxToggleListener extends SafeClickListener {

    final QuickLoginFragment owner;
    final ImageView checkBox;

    CheckboxToggleListener(QuickLoginFragment owner, ImageView checkbox) {
        this.owner = owner;
        this.checkBox = checkbox;
    }

    @Override
    public void onSafeClick(View v) {
        // The image is chosen from the flag after it flips, so image and flag stay in step.
        owner.agreed = !owner.agreed;
        if (owner.agreed) {
            checkBox.setImageResource(R.drawable.drop_list_checkbox_s);
        } else {
            checkBox.setImageResource(R.drawable.drop_list_checkbox_n);
        }
    }
}
