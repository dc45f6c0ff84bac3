/*
 * Hosts a UserListFragment for a user's fans (fromWhere 2), followed users (3) or the expert list
 * (4). It reads the user id, source type and count from intent extras, builds the header title
 * from them and passes type and id to the fragment. A UserEventBus listener is registered in
 * onCreate and unregistered in onDestroy. onResume scrolls the list back to the top when the list
 * belongs to the logged-in user and refreshState is not -1.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.controller.UserEventBus;
import com.velderex.beauteous.controller.UserEventListener;
import com.velderex.beauteous.controller.UserInfoLoader;
import com.velderex.beauteous.fragments.UserListFragment;

public class UserListActivity extends BaseActivity {

	private long userId;
	private Context context;

	public int fromWhere = 2;
	private int titleNum;

	int refreshState = -1;

	UserListFragment listFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		context = this;
		Intent intent = getIntent();
		userId = intent.getLongExtra("key_userId", 0);
		fromWhere = intent.getIntExtra("type_from_where_key", 2);
		titleNum = intent.getIntExtra("title_num_key", 0);
		UserEventBus.register(userEventListener);
		// Every type except 4 needs a non-zero user id; without one the activity is finished.
		if (userId == 0 && fromWhere != 4) {
			finish();
		}

		HeaderBar headerBar = new HeaderBar(findViewById(R.id.relative_header_bar));
		headerBar.showTitle();
		headerBar.hideTitleIcon();
		String title = "";
		// Types 2 and 3 put titleNum into their title string; any type other than 2, 3 or 4 leaves
		// the title empty.
		if (fromWhere == 2) {
			title = context.getString(R.string.user_list_fans_title, titleNum);
		} else if (fromWhere == 3) {
			title = context.getString(R.string.user_list_attention_title, titleNum);
		} else if (fromWhere == 4) {
			title = context.getString(R.string.user_list_expert_title);
		}
		headerBar.setTitle(title);
		headerBar.showLeftImageButton();
		headerBar.hideRightButton();
		headerBar.setLeftImageResource(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new UserListBackClickListener(this));
		findViewById(R.id.text_header_title).setOnClickListener(new UserListTitleClickListener(this));

		listFragment = new UserListFragment();
		Bundle b = new Bundle();
		b.putInt("type_from_where_key", fromWhere);
		b.putLong("key_userId", userId);
		listFragment.setArguments(b);

		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
						R.anim.fade_in, R.anim.fade_out)
				.replace(R.id.container, listFragment, listFragment.getFragmentName())
				.commitAllowingStateLoss();
	}

	final UserEventListener userEventListener = new UserListEventListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		// Applies only to the fans and following lists. refresh is true only when someone is
		// logged in and the listed user id matches theirs.
		if (listFragment != null && (fromWhere == 2 || fromWhere == 3)) {
			boolean refresh = false;
			Context context = this.context;
			long userid = this.userId;
			if (userId != 0 && context != null) {
				UserInfoLoader loader = new UserInfoLoader(context);
				boolean isMe = loader.isLogin() && loader.getUserInfo().getUserid() == userid;
				refresh = isMe;
			}
			if (refresh && refreshState != -1) {
				listFragment.scrollToTop();
				// Reset to -1 so the scroll happens once for each change of refreshState.
				refreshState = -1;
			}
		}
	}

	@Override
	protected void onDestroy() {
		UserEventBus.unregister(userEventListener);
		super.onDestroy();
	}
}
