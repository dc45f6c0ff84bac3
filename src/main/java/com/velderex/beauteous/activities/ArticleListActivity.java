/*
 * Hosts one list fragment chosen by a request type read from the intent, and builds the fragment's
 * URL from the topic, label, commodity, group or owner id also passed in. The header shows the
 * given title and a back button. For some types it also shows a right-hand action that opens a
 * publishing screen after helper checks. A timed registry listener records events while the screen
 * is away, and onResume hands any collected ids to the list fragment. Request types with no case
 * finish the activity before any fragment is added.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragments.BaseFragment;
import com.velderex.beauteous.fragments.ListArticleFragment;
import com.velderex.beauteous.fragments.UrlListFragment;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ArticleListActivity extends BaseActivity {
	private ItemViewHolder headerBar;

	/**
	 * Defaults to 4, which loadContentFragment has no case for, so a missing extra ends the
	 * activity.
	 */
	public int requestType = 4;
	boolean showRightWord = false;
	long topicId;
	long labelId;
	long commodityId;
	long groupId;
	String title;
	private Context context;
	private UserInfoObject userInfo;
	private BaseFragment contentFragment;

	/**
	 * -1 means no event is pending. onResume resets it to -1 after handling an event.
	 */
	private int pendingEventType = -1;

	/**
	 * Ids gathered from type 1 events until the next onResume passes them on.
	 */
	private ArrayList<Long> pendingIds = new ArrayList<>();
	
	ListenerRegistry.Listener eventListener = new ListenerRegistry.Listener() {

		@Override
		public void onTimed(int type, int index, long id) {
			switch (type) {
			case 0:
				break;
			case 1:
				// Only type 1 collects its id, but every type, including 0 and unknown ones,
				// becomes the pending type.
				pendingIds.add(id);
				break;
			default:
				break;
			}
			pendingEventType = type;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_list);

		context = this;

		ListenerRegistry.addTimedListener(eventListener);

		readIntentExtras();

		initHeaderBar();

		loadContentFragment();
	}

	@Override
	protected void onDestroy() {
		ListenerRegistry.removeTimedListener(eventListener);
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingEventType != -1) {
			switch(pendingEventType) {
			case 1:
				if (contentFragment instanceof ListArticleFragment) {
					ListArticleFragment frag = (ListArticleFragment)contentFragment;
					frag.setSelectedIds(pendingIds);
				}
				// Cleared even when the fragment is not a ListArticleFragment, so ids never carry
				// over to a later resume.
				pendingIds.clear();
				break;
			}
			pendingEventType = -1;
		}
	}

	protected void readIntentExtras() {
		Intent intent = getIntent();
		requestType = intent.getIntExtra("request_type_key", 4);
		topicId = intent.getLongExtra("key_article_topic_id", 0);
		labelId = intent.getLongExtra("key_article_label_id", 0);
		commodityId = intent.getLongExtra("key_article_commodity_id", 0);
		// The group id defaults to -1, while the other ids default to 0.
		groupId = intent.getLongExtra("key_article_groud_id", -1);
		userInfo = (UserInfoObject) intent.getSerializableExtra("key_userInfoObject");
		showRightWord = intent.getBooleanExtra("titleBar_show_right_word_key", false);
		title = intent.getStringExtra("titleBar_title_key");
	}

	protected void sendNote() {
		switch (requestType) {
		case 10:
			SNSForwardController.toSendNoteActivityByTopicId(this, topicId);
			break;
		case 12:
			SNSForwardController.toPublishBeautify(this, 0);
			break;
		case 13:
			SNSForwardController.toSendNoteActivity(this, 0, 2);
			break;
		default:
			break;
		}
	}

	protected void loadContentFragment() {
		// Stays 0 when no user object was passed, so the owner-based URLs for types 32, 33 and 44
		// are built with id 0.
		long ownerId = 0;
		if (userInfo != null) {
			ownerId = userInfo.getUserid();
		}
		
		String url;
		switch (requestType) {
		case 14:
			url = ApiUrls.getAllListItemUrl(labelId);
			contentFragment = ListArticleFragment.newInstance(requestType, url, false);
			break;
		case 13:
			url = ApiUrls.getQuestionListUrl();
			contentFragment = ListArticleFragment.newInstance(requestType, url, false);
			break;
		case 12:
			url = ApiUrls.getBeautifyListUrl();
			contentFragment = ListArticleFragment.newInstance(requestType, url, false);
			break;
		case 32:
			url = ApiUrls.getDoctorArticlesUrl(ownerId);
			contentFragment = ListArticleFragment.newInstance(requestType, url, false);
			break;
		case 33:
			url = ApiUrls.getDoctorCasesUrl(ownerId);
			// With no label, type 33 uses a plain URL list. With a label, a ListArticleFragment is
			// set up by hand so the label can be passed as search_tag_key.
			if (labelId == 0) {
				contentFragment = UrlListFragment.newInstance(requestType, url, false);
			}
			else {
				ListArticleFragment listFrag = new ListArticleFragment();
				Bundle bundle = new Bundle();

				bundle.putInt("request_type_key", requestType);
				bundle.putString("get_url_key", url);
				bundle.putBoolean("add_footView_key", false);
				bundle.putString("search_tag_key", String.valueOf(labelId));
				listFrag.setArguments(bundle);
				contentFragment = listFrag;
			}
			break;
		case 10:
			url = ApiUrls.getTopicListUrl(topicId);
			contentFragment = ListArticleFragment.newInstance(requestType, url, false);
			break;
		case 44:
			url = ApiUrls.getSysMsgsUrl(ownerId);
			contentFragment = UrlListFragment.newInstance(requestType, url, false);
			break;
		case 39:
			url =  ApiUrls.ShopApiUrls.getExperiencesStockUrl(commodityId);
			contentFragment = UrlListFragment.newInstance(requestType, url, false);
			break;
		case 40:
			url =  ApiUrls.ShopApiUrls.getRecommendGroupsUrl(groupId);
			contentFragment = ListArticleFragment.newInstance(requestType, url, false);
			break;
		default:
			// Unsupported types close the screen. The return skips the transaction, which would
			// otherwise use a null contentFragment.
			finish();
			return;
		}

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// The fragment's own name serves as its tag in the manager.
		String tag = contentFragment.getFragmentName();
		trans.replace(R.id.container, contentFragment, tag).commitAllowingStateLoss();
	}

	protected void initHeaderBar() {
		if (headerBar == null) {
			headerBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));

		}

		String headrRightStr = getString(R.string.empty);
		switch (requestType) {
		case 12:
			// Type 12 always shows the right action, whatever the intent said. Type 13 keeps the
			// intent's flag, and every other type hides it.
			headrRightStr = context.getString(R.string.immediately_submit);
			showRightWord = true;
			break;
		case 13:
			headrRightStr = context.getString(R.string.ask);
			break;
		default:
			showRightWord = false;
			break;
		}

		headerBar.showHeaderText(title);
		headerBar.showLeftIcon(R.drawable.btn_back_selector);
		headerBar.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		if (showRightWord) {
			headerBar.showRightText(headrRightStr);
			headerBar.setRightClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both helper checks must let the click through before sendNote picks a
					// publishing screen by request type. sendNote does nothing for types other
					// than 10, 12 and 13.
					if (AppHelper.requireLogin(getActivityContext(), getActivityContext().getString(R.string.not_login_tip_send_note))) {
						return;
					} else if (!AppHelper.isPublishForbidden(context)) {
						return;
					}

					sendNote();
				}
			});
		} else {
			headerBar.hideRight();
		}

		headerBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {

			@Override
			public void onDoubleTap() {
				// Only a ListArticleFragment supports scrolling to the top, so URL list fragments
				// ignore the double tap.
				if (contentFragment != null && contentFragment instanceof ListArticleFragment) {
					ListArticleFragment frag = (ListArticleFragment) contentFragment;
					frag.scrollToTopIfNotEmpty();
				}
			}
		});
	}
}
