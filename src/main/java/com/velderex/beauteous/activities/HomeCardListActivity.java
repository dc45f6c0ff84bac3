/*
 * Hosts a single list fragment under a header bar with a back arrow, and chooses the fragment from
 * intent extras. A HomeCardState of 101 selects HomeCardFragment, which gets the HomeCardURL and
 * an effect id. Any other value, including a missing extra read as -1, selects HomeFansFragment
 * with only the effect id. The title comes from the TITLE extra and falls back to a default string
 * resource.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;

import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.fragments.HomeCardFragment;
import com.velderex.beauteous.fragments.HomeFansFragment;
import com.velderex.beauteous.fragments.ListBaseFragment2;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class HomeCardListActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_choice);
        initFragment();
    }

    protected void initHeaderBar(View root) {
        ItemViewHolder vh = new ItemViewHolder(root);
        vh.showLeftIcon(R.drawable.btn_back_selector);
        // TITLE is read twice; when it is null, the default title resource is shown instead.
        vh.showHeaderText(getIntent().getStringExtra("TITLE") == null
                ? getString(R.string.home_card_list_default_title)
                : getIntent().getStringExtra("TITLE"));
        vh.hideRight();

        vh.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void initFragment() {
        initHeaderBar(findViewById(R.id.relative_header_bar));
        ListBaseFragment2 fragment;
        // Only the exact value 101 selects the card fragment. A missing HomeCardEffectId reaches
        // either fragment as -1.
        if (getIntent().getIntExtra("HomeCardState", -1) == 101) {
            HomeCardFragment fragmentNew = new HomeCardFragment();
            long effectId = getIntent().getLongExtra("HomeCardEffectId", -1);
            Bundle args = new Bundle();
            args.putString("get_url_key", getIntent().getStringExtra("HomeCardURL"));
            args.putLong("effectId", effectId);
            fragmentNew.setArguments(args);
            fragment = fragmentNew;
        } else {
            HomeFansFragment fragmentNew = new HomeFansFragment();
            long effectId = getIntent().getLongExtra("HomeCardEffectId", -1);
            Bundle args = new Bundle();
            args.putLong("effectId", effectId);
            fragmentNew.setArguments(args);
            fragment = fragmentNew;
        }
        // replace drops whatever fragment is already in the container and tags the new one with
        // its getFragmentName. commitAllowingStateLoss lets the commit proceed even after the
        // activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_selectContainer, fragment, fragment.getFragmentName())
                .commitAllowingStateLoss();
    }

}
