/*
 * Shows one article and its replies in a list fed by ArticleDetailPresenter, which builds the
 * adapter, loads data and reports back through presenterCallback. onCreate checks the intent first
 * and quits on a bad one. Only after that are the views bound, the listeners attached and the
 * adapter taken from the presenter. Results from the reply, editor, edit-project and comment
 * screens and from request 10010 come back through onActivityResult, which hands them to the
 * presenter and then scrolls or redraws the list. Leaving with back saves the presenter's cache
 * and, when something changed, posts event 3 with the presenter's data on EventBus.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ArticleContentAdapter;
import com.velderex.beauteous.adapter.UserTag;
import com.velderex.beauteous.controller.EventBus;
import com.velderex.beauteous.controller.HeaderBar;
import com.velderex.beauteous.controller.PublishLauncher;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.presenter.ArticleDetailPresenter;
import com.velderex.beauteous.presenter.ArticlePresenterCallback;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.view.ArticleActionListener;
import com.velderex.beauteous.view.ArticleItemListener;
import com.velderex.beauteous.view.FakeInputListener;
import com.velderex.beauteous.views.FakeInputView;
import com.velderex.beauteous.view.ListScrollListener;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.view.NormalCommonDialog;
import com.velderex.beauteous.views.XListView;

public class ArticleDetailActivity extends BaseActivity {
	XListView listContent;
	ArticleContentAdapter adapter;
	ArticleDetailPresenter presenter;
	
	HeaderBar headerBar;
	TextView titleView;
	NoDataTipView errorTipView;
	FakeInputView bottomInput;
	
	/**
	 * Request codes for the article editor and the edit-project screen. onActivityResult matches
	 * results against these same fields, so a change here applies at both ends.
	 */
	final int articleRequestCode = 10210;
	final int editProjectRequestCode = 10211;
	/**
	 * These listener fields are built in field initializers, which run before onCreate, so each
	 * one is ready when onCreate hands it to a view or to the presenter.
	 */
	View.OnClickListener replyClickListener = new ArticleDetailReplyClickListener(this);
	
	View.OnLongClickListener longClickListener = new ArticleDetailLongClickListener(this);
	
	FakeInputListener inputListener = new ArticleDetailInputListener(this);
	
	ListScrollListener scrollListener = new ArticleDetailScrollListener(this);
	
	ArticlePresenterCallback presenterCallback = new ArticleDetailPresenterCallback(this);
	
	ArticleActionListener articleActionListener = new ArticleDetailActionListener(this);
	
	ArticleItemListener articleItemListener = new ArticleDetailItemListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isBusy = false;
		presenter = new ArticleDetailPresenter(this);
		// A rejected intent ends the activity at once, before any layout is set, so on that path
		// none of the view fields are assigned.
		if(presenter.isInvalidIntent(getIntent())) {
			finish();
		} else {
			presenter.setCallback(presenterCallback);
			setContentView(R.layout.activity_article_detail_new);
			titleView = (TextView) findViewById(R.id.text_title);
			headerBar = new HeaderBar(findViewById(R.id.relative_header_bar));
			headerBar.showRightCountButton();
			headerBar.hideRightImage();
			headerBar.showLeftImage();
			headerBar.showTitle();
			headerBar.hideLeftText();
			headerBar.hideDivider();
			headerBar.setLeftImage(R.drawable.btn_back_selector);
			headerBar.showShareButton();
			
			headerBar.setTitle(R.string.article_detail_title);
			headerBar.setLeftClickListener(new ArticleDetailLeftBtnListener(this));
			headerBar.setShareClickListener(new ArticleDetailShareBtnListener(this));
			headerBar.setRightClickListener(new ArticleDetailRightBtnListener(this));
			
			listContent = (XListView)findViewById(R.id.list_content);
			listContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
			listContent.setLoadMoreEnabled(true);
			listContent.setScrollListener(scrollListener);  

			// Load-more is enabled but its indicator is stopped straight away, so the list does
			// not begin in a loading state.
			listContent.stopLoadMore();
			
			listContent.setDividerHeight(0);
			listContent.setFadingEdgeLength(0);
			

			errorTipView = (NoDataTipView) findViewById(R.id.error_tip_view);
			errorTipView.setOnClickListener(errorTipClickListener);
			
			bottomInput = (FakeInputView)findViewById(R.id.bottom_input);
			// INVISIBLE rather than GONE, so the bottom input keeps its space in the layout while
			// hidden.
			bottomInput.setVisibility(View.INVISIBLE);
			bottomInput.setInputListener(inputListener);
			
			presenter.loadData();
			adapter = presenter.getAdapter();
			// The adapter belongs to the presenter. This activity only attaches the click
			// listeners and gives it to the list, so data changes go through the presenter.
			adapter.setClickListener(replyClickListener);
			adapter.setLongClickListener(longClickListener);
			listContent.setAdapter(adapter);
			
			// Posting defers the init runnable until after the current UI pass, when the list and
			// its adapter are attached.
			listContent.post(new ArticleDetailInitRunnable(this));
			
			// Runs only on a fresh start, not on recreation with saved state, so the send-success
			// runnable fires once per send, 500 ms after the list is set up.
			if (savedInstanceState == null) {
				if (getIntent().getBooleanExtra("KEY_IS_FROM_SEND_SUCCESS", false)) {
					listContent.postDelayed(new ArticleDetailSendSuccessRunnable(this), 500);
					
				}
			}
		}
	}
	
	/**
	 * Declared after onCreate, but as a field initializer it is assigned before onCreate runs, so
	 * it is not null when the error tip view takes it.
	 */
	View.OnClickListener errorTipClickListener = new ArticleDetailErrorTipClickListener(this);
	
	@Override
	public void onBackPressed() {
		// The cache is updated on every back press. Event 3 is posted only when the presenter
		// reports a change.
		presenter.updateCache();
		
		if (presenter.isChanged()) {
			EventBus.post(3, presenter.getEventData());
		}
		
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 回复页面返回
		if (requestCode == 300) {
			// Request 300 is the reply screen. On success the reply is sent only when the network
			// is up, using the reply type and draft id from the result, each -1 when missing.
			// loadData runs in every case, including cancel.
			if (resultCode == RESULT_OK) {
				if (AppUtils.isNetworkAvailable(this)) {
					int replyType = data.getIntExtra("KEY_REPLY_TYPE", -1);
					long id = data.getLongExtra("KEY_DRAFT_ID", -1);
					presenter.sendReply(replyType, id);
				} else {
					showToast(R.string.error_has_not_network);
				}
			} 
			presenter.loadData();
		} else if (requestCode == articleRequestCode || requestCode == editProjectRequestCode) {
			// Editor and edit-project results both update the article by the returned id when data
			// is present, then jump to the top. Only the editor result also schedules a refresh
			// 500 ms later.
			if (resultCode == RESULT_OK) {
				long articleId = 0;
				if (data != null) {
					articleId = data.getLongExtra("ArticleId", 0);		
					presenter.updateArticle(articleId);
				}
				//回到顶部
				listContent.setSelection(0);
				// setSelection(0) moves the list at once. The posted runnable runs after the
				// current UI pass, after that change.
				listContent.post(new ArticleDetailScrollTopRunnable(this));
				
				if (requestCode == articleRequestCode) {
					listContent.postDelayed(new ArticleDetailRefreshRunnable(this), 500);
				} 
			}
		} else if (requestCode == 10212) {
			// 返回被删除的回复
			if (resultCode == 11210 && data != null) {
				// Request 10212 with result 11210 carries the ids of replies deleted on the
				// single-content screen, which sets that code and the deleteIds array when it
				// closes. Those replies are removed here.
				long[] deletedIds = data.getLongArrayExtra("deleteIds");
				presenter.removeComments(deletedIds);
			}
		}else if(requestCode == 10010 && resultCode == RESULT_OK){
			// Request 10010 with RESULT_OK refreshes the presenter's content, then redraws the
			// adapter so the list shows it.
			presenter.refreshContent();
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	
	/**
	 * Builds a two-button dialog whose message names a topic or a comment according to
	 * isDeleteTopic. The chosen reply tag is passed to the dialog listener.
	 */
	protected final void showDeleteConfirmDialog(boolean isDeleteTopic, final UserTag replyComment) {
		NormalCommonDialog dialog = new NormalCommonDialog(this);
		dialog.setTexts(getString(R.string.normalCommonDialog_title), 
				getString(isDeleteTopic ? R.string.delete_note_tip : R.string.delete_comment_tip),
				getString(R.string.normalCommonDialog_cancel_btn), getString(R.string.normalCommonDialog_ok_btn));
		dialog.setOnDialogClickListener(new ArticleDetailDeleteDialogListener(this, replyComment));
		dialog.show();
	}

	/**
	 * Opens the edit-project screen with the current article group. Its result returns under
	 * editProjectRequestCode, so onActivityResult scrolls to the top but schedules no refresh.
	 */
	protected final void openEditProjectActivity() {
		//编辑贴子
		ArticleGroupObject projectInfo = presenter.getArticleGroup();
		Intent intent = new Intent(this, EditBeautifyProjectInfoActivity.class);
		intent.putExtra("KEY_ARTICLE_GROUP", projectInfo);
		intent.putExtra("KEY_FROM_ARTICLEGROUP", true);
		startActivityForResult(intent, editProjectRequestCode);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	protected final void openArticleEditor(int draftType) {
		// Draft type 2 appends to the existing article. A new draft carries the group id and title
		// (when the group is present) and the article type. Any other type opens the editor on the
		// whole group. Both paths use articleRequestCode, so their result triggers the delayed
		// refresh.
		if (draftType == 2) {
			// 追加内容到已有贴子
			ArticleGroupObject projectInfo = presenter.getArticleGroup();
			int articleType = presenter.getArticleType();
					
			Intent intent = new Intent();
			intent.putExtra("KEY_IS_APPEND", true);
			ArticleDraftInfo draftInfo = new ArticleDraftInfo();
			if (projectInfo != null) {
				draftInfo.setGid(projectInfo.getGid());
				draftInfo.setTitle(projectInfo.getTitle());		
			}
			draftInfo.setDraftType(2);
			draftInfo.setArticleType(articleType);
			PublishLauncher.launchEditor(this, intent, draftInfo, articleRequestCode);
		} else {
			PublishLauncher.launchEditor(this, presenter.getArticleGroup(), articleRequestCode, false);
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
		// When the list's height is no longer MATCH_PARENT, it is set back, the stored keyboard
		// height is cleared to 0 and the adapter is redrawn. A list already at MATCH_PARENT is
		// left alone.
		if (listContent != null) {
			ViewGroup.LayoutParams params = listContent.getLayoutParams();
			if (params == null || params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				InputViewUtils.keyboardHeight = 0;
				adapter.notifyDataSetChanged();
			}
		}
	}
}
