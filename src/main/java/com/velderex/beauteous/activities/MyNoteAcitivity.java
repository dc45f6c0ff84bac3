/*
 * Shows a user's notes in a LiveFragment and, when opened from the default source, offers a button
 * to write a new note. onCreate works out the title, the button's visibility and whose notes to
 * show, then adds the fragment once with that user and request type 3. openSendNote opens
 * SendNoteActivity with a fresh draft.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.fragment.LiveFragment;

public class MyNoteAcitivity extends BaseActivity {
	private Context activity;

	private ImageView backButton;
	private TextView titleView;
	private TextView sendButton;

	/**
	 * 124 is the default source and shows the send button; source 123 swaps in the see-whole-notes
	 * title.
	 */
	public int sourceType = 124;
	private UserInfoObject userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_my_note);
		activity = this;
		backButton = (ImageView) findViewById(R.id.image_back_btn);
		backButton.setOnClickListener(clickListener);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		sendButton = (TextView) findViewById(R.id.send);
		sendButton.setText(activity.getResources().getString(R.string.discuss_send_note));
		sendButton.setOnClickListener(clickListener);

		Intent intent = getIntent();
		if (getIntent() != null) {
			sourceType = intent.getIntExtra("key_type_from_where", 124);
			String title = intent.getStringExtra("operation_label_title");
			if (sourceType == 123) {
				title = activity.getResources().getString(R.string.myPage_see_whole_note_title);
			}
			titleView.setText(title);
			// Any source other than 124, such as 123, hides the button.
			sendButton.setVisibility(sourceType == 124 ? View.VISIBLE : View.GONE);
			userInfo = (UserInfoObject) intent.getSerializableExtra("userInfoObject_key");
			// When no user is passed in, the signed-in user is shown.
			if (userInfo == null) {
				userInfo = new UserInfoStore(activity).getUserInfo();
			}
		}

		// userInfo is null here only when there was no intent or the store returned null; the
		// fragment receives it as it is.
		Bundle bundle = new Bundle();
		bundle.putSerializable("userInfoObject_key", userInfo);
		bundle.putInt("request_type_key", 3);

		if (savedInstanceState == null) {
			LiveFragment fragment = new LiveFragment();
			fragment.setArguments(bundle);
			// commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
			// state has been saved. A new fragment is added only on the first onCreate.
			getSupportFragmentManager().beginTransaction()
					.add(com.velderex.beauteous.R.id.container, fragment, fragment.getFragmentTag())
					.commitAllowingStateLoss();
		}
	}

	/*
	 * 打开发表日记界面
	 */
	protected final void openSendNote() {
		Intent intent = new Intent();
		intent.setClass(MyNoteAcitivity.this, SendNoteActivity.class);
		// the editor closes at once without a draft: a new note's, as the forward controller makes it
		ArticleDraftInfo draft = new ArticleDraftInfo();
		draft.setDraftType(0);
		draft.setArticleType(3);
		intent.putExtra("KEY_ARTICLE_DRAFT", draft);
		// Started without asking for a result, so nothing comes back to this page.
		startActivity(intent);
	}

	/**
	 * Created at construction, before onCreate attaches it to the back and send views.
	 */
	private View.OnClickListener clickListener = new MyNoteClickListener(this);

}
