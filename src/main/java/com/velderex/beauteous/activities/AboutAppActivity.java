/*
 * Shows the about screen by reusing an attached about fragment found by its tag, or creating one,
 * and placing it in the container. It then sets the header title and a back icon, whose click is
 * handled by a listener given this activity.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.AboutAppFragment;
import com.qiyukf.unicorn.R;

public class AboutAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        FragmentManager fm = getSupportFragmentManager();
        String tag = AboutAppFragment.getFragmentTag();

        // Looking the fragment up by tag first means one the manager restored after recreation is
        // reused instead of a second copy being built.
        AboutAppFragment fragment = (AboutAppFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new AboutAppFragment();
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                fragment, tag).commitAllowingStateLoss();

        ItemViewHolder holder = new ItemViewHolder(findViewById(R.id.relative_header_bar));

        holder.showHeaderTextRes(R.string.about_app);
        holder.showLeftIcon(R.drawable.btn_back_selector);
        holder.setLeftClickListener(new AboutAppBackListener(this));
    }

}
