/*
 * Lets the user pick project items in a SelectProjectFragment and returns the choice to the
 * calling screen. onCreate sets up the header first, then initFragment either reuses the fragment
 * registered under a fixed tag or creates one seeded with the caller's preselected ids. The
 * header's finish button reads the selected names and ids from that fragment and returns them as
 * "names" and "ids" extras with RESULT_OK, and cancel returns RESULT_CANCELED.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.SelectProjectFragment;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class SelectProjectItemActivity extends BaseActivity {
    /**
     * Set by initFragment, and the finish handler does nothing while it is still null.
     */
    SelectProjectFragment projectFragment;
    protected void setupHeaderBar(View root) {
        ItemViewHolder header = new ItemViewHolder(root);
        header.showHeaderTextRes(R.string.default_project);
        header.showRightTextRes(R.string.toolbar_finish);
        header.showLeftTextRes(R.string.toolbar_cancel);
        header.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
            }
        });
        header.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if(projectFragment == null){
                    return;
                }
                String name = projectFragment.getSelectedNames();
                // If nothing is selected, a toast is shown and the screen stays open with no
                // result set.
                if (TextUtils.isEmpty(name)) {
                    showToast(R.string.toast_select_project);
                    return;
                }
                Intent data = new Intent();
                data.putExtra("names", name);
                data.putExtra("ids", projectFragment.getSelectedIds());
                // The result is set before onBackPressed so the caller receives it when this
                // screen closes.
                setResult(Activity.RESULT_OK, data);
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project_item);
        View root = findViewById(R.id.relative_header_bar);
        setupHeaderBar(root);
        initFragment();
    }
    protected  void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        SelectProjectFragment.getFragmentTag();
        // A fixed tag lets a fragment restored after the activity is recreated be found again
        // instead of a second one being added.
        String ftag = "com.velderex.beauteous.fragments.SelectProjectFragment";
        projectFragment = (SelectProjectFragment) fm.findFragmentByTag(ftag);
        if (projectFragment == null) {
            projectFragment = new SelectProjectFragment();
            Bundle args = new Bundle();
            // The caller's KEY_NEW_GROUP_IDS extra becomes the fragment's KEY_SELECTED_IDS
            // argument, and it is null when the caller sent none.
            args.putString("KEY_SELECTED_IDS", getIntent().getStringExtra("KEY_NEW_GROUP_IDS"));
            projectFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, projectFragment, ftag)
                    .commitAllowingStateLoss();
        } else {
            // An existing instance is shown again rather than replaced, so the selection made in
            // it is kept.
            getSupportFragmentManager().beginTransaction()
                    .show(projectFragment)
                    .commitAllowingStateLoss();
        }

    }
}
