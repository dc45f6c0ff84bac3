package com.velderex.beauteous.ui;

import com.velderex.beauteous.fragments.NormalUserHomePageFragment;

/**
 * A user's home page content (their diaries, posts, follows and fans) in UserHomePageActivityNew.
 */
public class UserHomeContent extends NormalUserHomePageFragment {

    /** Whether the caller's lists should reload when the page closes. */
    public boolean hasChanged() {
        return isDataReady();
    }
}
