/*
 * Shows the BoardFragment for one board under a header bar, reusing the community tab layout. The
 * board comes from the serializable "key_detail_broad" extra and the board type from "key_type";
 * both, with the board id, are passed to BoardFragment.newInstance. An ActivityListener stays
 * registered with EventCenter from onCreate to onDestroy, and onResume reloads the fragment when
 * pendingAction is 0.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.EventCenter;
import com.velderex.beauteous.controllers.ActivityListener;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.fragment.BoardFragment;

/**
 * 版块Tab
 */
public class DetailBoardActivity extends BaseActivity {

    private BoardFragment boardFragment;
	/**
	 * Defaults to 11, the same value used as the default for the extra.
	 */
	public int type = 11;
	BoardItemObject boardItem;
	
	/**
	 * -1 means nothing is pending; 0 asks onResume to reload the board list.
	 */
	int  pendingAction = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_tab);

		type = getIntent().getIntExtra("key_type", 11);
		if(getIntent() != null){
			// Creating a new fragment reads the board id from this object, so the extra is
			// required unless a fragment with the tag already exists.
			boardItem=    (BoardItemObject) getIntent().getSerializableExtra("key_detail_broad");
		}
		// Paired with the unregister call in onDestroy, so the listener lives exactly as long as
		// the activity.
		EventCenter.register(eventListener);
		final View headerBarView = findViewById(R.id.relative_header_bar);
		final HeaderBar headerBar = new HeaderBar(headerBarView);
		headerBar.showTitle();
		headerBar.setTitle(R.string.community_board_title);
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
				requestSpeakOut(DetailBoardActivity.this, new PublishListener() {
							@Override
							public void onPublish() {
								
								Intent intent = new Intent(DetailBoardActivity.this,NewArticleActivity.class);
								startActivity(intent);
							}
						});

			}
		});
		
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final BoardFragment fragment = (BoardFragment) fragmentManager.findFragmentByTag(
				BoardFragment.getFragmentTag());
		// A fragment found under the tag is reused; a new one is built only when none exists.
		boardFragment=fragment;
        if (fragment ==null) {
            boardFragment = BoardFragment.newInstance(type,boardItem,boardItem.getBid());
        }
        headerBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentManager.popBackStack();
                finish();
            }
        });
        
        fragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.container, boardFragment, BoardFragment.getFragmentTag()).commitAllowingStateLoss();
	}

    @Override
    protected void onResume() {
    	
        super.onResume();
        // After a reload the value goes back to -1, so each request causes one reload; values
        // other than 0 are left as they are.
        if (pendingAction != -1) {
			switch (pendingAction) {
			   case 0:// 更新关注的版块列表
				   if (boardFragment != null)
					   boardFragment.reloadData();
				   pendingAction=-1;
				   break;
			}

		}

    }

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops events from reaching the activity while it is
		// being torn down.
		EventCenter.unregister(eventListener);

		super.onDestroy();
	}

	/**
	 * Both callbacks are empty, so events received while registered change nothing on this screen.
	 */
	ActivityListener eventListener = new ActivityListener() {

		@Override
		public void onPublish(int publishType, int requestId) {

		}

		@Override
		public void onSharePublish(int publishType, int requestId) {
			
		}

	};

}
