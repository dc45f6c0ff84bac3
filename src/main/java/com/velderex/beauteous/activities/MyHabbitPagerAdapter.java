/*
 * Builds the two fragments of MyHabbitActivity's pager when the pager asks for them, and stores
 * each one in a field of the activity so the activity can reach the fragment of either tab.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.fragment.LiveFragment;
import com.velderex.beauteous.fragment.LiveFragment2;

/**
 * Pages of MyHabbitActivity: tab 0 the collected posts, tab 1 the signed-in user's diaries.
 */
class MyHabbitPagerAdapter extends FragmentPagerAdapter {

    MyHabbitPagerAdapter(MyHabbitActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    final MyHabbitActivity activity;

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Bundle bundle = new Bundle();
            // The request type comes from the activity's launch intent and falls back to 30 when
            // that extra is absent.
            bundle.putInt("request_type_key", activity.getIntent().getIntExtra("request_type_key", 30));
            activity.liveFragment = new LiveFragment();
            activity.liveFragment.setArguments(bundle);
            return activity.liveFragment;
        }
        // Every position other than 0 gives this page, and the user id is read from the stored
        // user info each time it is built.
        activity.noteFragment = LiveFragment2.forUser(AppHelper.getUserInfoFromPrefs(activity).getUserid());
        return activity.noteFragment;
    }

    @Override
    public int getCount() {
        // Matches getItem, which handles position 0 and treats any other position as the second
        // tab.
        return 2;
    }
}
