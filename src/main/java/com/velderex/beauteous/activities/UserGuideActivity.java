/*
 * Shows the cover guide. The "guide-key" extra selects the version, and only APP_COVER saves its
 * guide state and shows a CoverGuideFragment; any other value, null included, finishes the screen.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;

import com.velderex.beauteous.controllers.GuideVersion;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.fragments.CoverGuideFragment;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;

public class UserGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state means the activity was recreated, so it finishes instead of showing the
        // guide again.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // The fragment's page height is the status bar height when the immersive bar is enabled,
        // otherwise 0.
        int statusBarHeight = SystemUtils2.enableImmersiveStatusBar(this) ? SystemUtils2.getStatusBarHeight() : 0;
        GuideVersion showVersion = (GuideVersion) getIntent().getSerializableExtra("guide-key");
        setContentView(R.layout.activity_container_layout);

        getIntent().getIntExtra("y", 0);

        if (showVersion == null) {
            finish();
        } else if (showVersion == GuideVersion.APP_COVER) {
            HomeDataController.saveGuideState(this, showVersion);
            CoverGuideFragment guideFragment = new CoverGuideFragment();
            guideFragment.setPageHeight(statusBarHeight);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, guideFragment)
                    .commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    /**
     * The empty body means the back key never leaves this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
