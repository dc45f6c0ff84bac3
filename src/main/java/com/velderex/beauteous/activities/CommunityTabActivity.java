/*
 * Hosts a CommunityFragment under a header bar that has a back button and a send-note button. The
 * send button goes through requestSpeakOut and opens NewArticleActivity only when its
 * PublishListener fires. A fragment the manager still holds under the tag is reused; otherwise a
 * new one is created and placed in the container with slide animations.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.fragments.CommunityFragment;

/**
 * 社区页
 */
public class CommunityTabActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_tab);

		final View headerBarView = findViewById(R.id.relative_header_bar);
		final HeaderBar headerBar = new HeaderBar(headerBarView);
		headerBar.hideTitle();
		headerBar.showBottomLine();
		headerBar.hideLeftText();
		headerBar.showLeftButton();
		headerBar.showRightButton();
		headerBar.hideRightIcon();
		headerBar.setLeftButtonImage(R.drawable.btn_back_selector);
		headerBar.setLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		headerBar.setRightButtonText(R.string.discuss_send_note);
		headerBar.setRightButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// requestSpeakOut decides whether onPublish is called; NewArticleActivity is
				// started only from that callback.
				requestSpeakOut(CommunityTabActivity.this,
						new PublishListener() {
							@Override
							public void onPublish() {
								
								Intent intent = new Intent(CommunityTabActivity.this,NewArticleActivity.class);
								CommunityTabActivity.this.startActivity(intent);
							}
						});

			}
		});
		
		final FragmentManager fragmentManager = getSupportFragmentManager();
        CommunityFragment fragment = (CommunityFragment) fragmentManager.findFragmentByTag(
        		CommunityFragment.getFragmentTag());
        if (fragment == null) {
            fragment = new CommunityFragment();
        }
        // This replaces the back listener set earlier, so the back button now pops the fragment
        // back stack before finishing.
        headerBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentManager.popBackStack();
                finish();
            }
        });
        // The four animations are for enter, exit, pop-enter and pop-exit. commitAllowingStateLoss
        // lets the commit go through even after the state has been saved.
        fragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.container, fragment, CommunityFragment.getFragmentTag()).commitAllowingStateLoss();
	}

}
