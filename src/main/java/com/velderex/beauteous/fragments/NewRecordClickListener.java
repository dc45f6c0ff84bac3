/*
 * Click handler on the project screen. Once checkSaveDraft passes, it opens the record screen with
 * the current draft as a serializable argument. The new screen replaces the main content frame
 * with slide animations and is added to the back stack, so back returns here.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

class NewRecordClickListener extends SafeClickListener {

    final NewProjectFragment owner;

    NewRecordClickListener(NewProjectFragment arg2) {
        this.owner = arg2;
    }

    public void onSafeClick(View v) {
        if (owner.checkSaveDraft()) {
            Fragment fragment = new NewRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_ARTICLE_DRAFT", owner.draft);
            fragment.setArguments(bundle);

            // commitAllowingStateLoss lets the transaction run even after the activity state was
            // saved, so it can be lost if the activity is restored.
            owner.getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                    .replace(R.id.frame_content,
                        fragment,
                        "com.velderex.beauteous.fragments.NewRecordFragment").addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }
}
