/*
 * Shows a single piece of article content with its replies. ArticleSingleContentPresenter supplies
 * the adapter and draft text and handles data loading and reply sending. onCreate lets the
 * presenter read the intent, then sets the header's right button text from the content type and
 * where the content came from. Replies deleted here are gathered by the presenter. On back they
 * are returned to the previous screen as a long array under result code 11210, which
 * ArticleDetailActivity reads for request 10212.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ArticleContentAdapter;
import com.velderex.beauteous.adapter.UserTag;
import com.velderex.beauteous.controllers.HeaderBar;
import com.velderex.beauteous.presenter.ArticlePresenterCallback;
import com.velderex.beauteous.presenter.ArticleSingleContentPresenter;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.FakeInputView;
import com.velderex.beauteous.view.ListScrollListener;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.XListView;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class ArticleSingleContentNewActivity extends BaseActivity {
	ArticleSingleContentPresenter presenter;
	
	HeaderBar headerBar;
	XListView listContent;
	ArticleContentAdapter adapter;
	FakeInputView bottomInput;
	
	ListScrollListener scrollListener = new SingleContentScrollListener(this);
	
	ArticlePresenterCallback presenterCallback = new SingleContentPresenterCallback(this);
	
	View.OnClickListener clickListener = new SingleContentClickListener(this);
	
	View.OnLongClickListener longClickListener = new SingleContentLongClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isBusy = false;
		presenter = new ArticleSingleContentPresenter(this);
		presenter.setCallback(presenterCallback);
		// The screen closes only when the intent cannot be read and the content is not from an
		// article. Closing goes through onBackPressed, so the deleted-id result and the cache
		// update still run.
		if (!presenter.initFromIntent(getIntent()) && !presenter.isFromArticle()) {
			this.onBackPressed();
		} else {
			setContentView(R.layout.activity_article_detail_new);
			headerBar = new HeaderBar(findViewById(R.id.relative_header_bar));
			headerBar.hideRightButton();
			headerBar.hideRightImage();
			headerBar.showLeftImage();
			headerBar.showTitle();
			headerBar.hideLeftText();
			headerBar.hideDivider();
			headerBar.setLeftImage(R.drawable.btn_back_selector);
			
			headerBar.setLeftClickListener(new SingleContentLeftBtnListener(this));
			headerBar.setShareClickListener(new SingleContentShareBtnListener(this));
			
			// The right button shows for any content type other than 2, or for type 2 when the
			// presenter says it has one. From an article, reference type 8 labels it as the
			// original article and any other type as the article detail. Otherwise it gets the
			// share label.
			if (presenter.getContentType() != 2 || presenter.hasRightButton()) {
				headerBar.showRightButton();
				if (presenter.isFromArticle()) {
					// 8 为原文类型
					if (8 == presenter.getRefType()) {
						headerBar.setRightText(R.string.article_see_original_article_right_btn);
					} else {
						headerBar.setRightText(R.string.article_detail_title_right_btn);
					}
				} else {
					headerBar.setRightText(R.string.beautify_share_title);

				}
			}
			// The right listener is attached even when the button stays hidden.
			headerBar.setRightClickListener(new SingleContentRightBtnListener(this));
			
			listContent = (XListView)findViewById(R.id.list_content);
			listContent = (XListView)findViewById(R.id.list_content);
			listContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
			listContent.setLoadMoreEnabled(true);
			listContent.setListScrollListener(scrollListener);  

			listContent.stopLoadMore();
			
			listContent.setDividerHeight(0);
			listContent.setFadingEdgeLength(0);
			adapter = presenter.getAdapter();
			listContent.setAdapter(adapter);
			adapter.setClickListener(clickListener);
			adapter.setLongClickListener(longClickListener);
			
			// A missing KEY_TITLE extra falls back to the default title. An empty string is kept
			// as given.
			String title = getIntent().getStringExtra("KEY_TITLE");
			//没有标题时，使用默认标题
			if (title == null) {
				title = getString(R.string.article_detail_single_content_title);
			}
			headerBar.setTitle(title);

			bottomInput = (FakeInputView)findViewById(R.id.bottom_input);
			// The draft text is shown in the bottom input, and data is loaded here only when that
			// text is non-empty.
			bottomInput.setDisplayText(presenter.getDraftText());
			if (!TextUtils.isEmpty(presenter.getDraftText())) {
				presenter.loadData();
			}
			
			// Posted so the init runnable runs after the current UI pass, once the list and
			// adapter are attached.
			listContent.post(new SingleContentInitRunnable(this));
		} 
	}
	
	@Override
	public void onBackPressed() {
		// 把已删除的回复返回给上一页
		ArrayList<Long> deletedItemIds = presenter.getDeletedIds();
		int len = deletedItemIds.size();
		
		if (len > 0) {
			long[] deletedIds = new long[len];
			for (int i = 0; i < len; i++) {
				deletedIds[i] = deletedItemIds.get(i);
			}
			
			Intent intent = new Intent();
			intent.putExtra("deleteIds", deletedIds);
			setResult(11210, intent);	
		} 
		presenter.updateCache();
		
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Unlike ArticleDetailActivity, the base class is called first here. Request 300 is
			// the reply screen: on success the reply is sent only with the network available,
			// using a type and draft id that default to -1. Data reloads whatever the result.
			super.onActivityResult(requestCode, resultCode, data);
			
			// 回复页面返回
			if (requestCode == 300) {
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
			}
		
	}
	
	/**
	 * Same confirmation as the article screen but built with CommonDialog. The reply tag is passed
	 * to SingleContentDeleteDialogListener.
	 */
	protected final void showDeleteConfirmDialog(boolean isDeleteTopic, final UserTag replyComment) {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTexts(getString(R.string.normalCommonDialog_title), 
				getString(isDeleteTopic ? R.string.delete_note_tip : R.string.delete_comment_tip),
				getString(R.string.normalCommonDialog_cancel_btn), getString(R.string.normalCommonDialog_ok_btn));
		dialog.setListener(new SingleContentDeleteDialogListener(this, replyComment));
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume with a bound list resets its height to MATCH_PARENT, clears the stored
		// keyboard height to 0 and redraws, without checking the current height.
		if (listContent != null) {
			listContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			InputViewUtils.keyboardHeight = 0;
			adapter.notifyDataSetChanged();
		}
	}
}
