/*
 * Shows the rules screen: a header bar with a back button and the hint_money_tip title, and a
 * MoneyRuleFragment in the container. A fragment already held under the tag is reused; otherwise a
 * new one is created.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.fragment.MoneyRuleFragment;

/**
 * 规则说明
 */
public class MoneyRuleActivity extends BaseActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_rule);
        
        final View headerBarView = findViewById(R.id.relative_header_bar);
        HeaderBar headerBar = new HeaderBar(headerBarView);
        headerBar.showBottomLine();
        headerBar.hideRightIcon();
        headerBar.showLeftButton();
        headerBar.hideLeftText();
        headerBar.setLeftButtonImage(R.drawable.btn_back_selector);
        headerBar.setLeftButtonClickListener(new View.OnClickListener() {
        	
            @Override
            public void onClick(View view) {
            	finish();
            }
        });
        headerBar.showTitle();
        headerBar.setTitle(R.string.hint_money_tip);
        headerBar.hideRightButton();
        
        final FragmentManager fragmentManager = getSupportFragmentManager();
        MoneyRuleFragment fragment = (MoneyRuleFragment) fragmentManager.findFragmentByTag(
        		MoneyRuleFragment.getFragmentTag());
        if (fragment == null) {
            fragment = new MoneyRuleFragment();
        }
       
        // Replacing under the fragment's tag lets the lookup above find it after recreation. The
        // four animations cover enter, exit, pop-enter and pop-exit, and commitAllowingStateLoss
        // commits even after the state has been saved.
        fragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.container, fragment, MoneyRuleFragment.getFragmentTag()).commitAllowingStateLoss() ;
	}
	
}
