/*
 * Lists saved drafts in a pull-to-refresh list. A draft list presenter owns the drafts and calls
 * back through a view interface to open a draft, show the empty state or a message, and redraw the
 * adapter. Tapping a row opens that draft by position, while controls inside a row either ask to
 * delete or show the draft's images. Reloads are requested through the list's refreshNow, and the
 * list's refresh callback forwards to the presenter. A registry listener marks the list stale so
 * that onResume reloads it.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velderex.beauteous.adapter.ArticleDraftAdapter;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.presenter.DraftListPresenter;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.NoDataTipView;
import com.velderex.beauteous.views.XListView;
import com.qiyukf.unicorn.R;

public class ArticleDraftActivity extends BaseActivity {
	XListView listView;
	NoDataTipView noDataView;

	ArticleDraftAdapter adapter;
	DraftListPresenter draftPresenter;

	boolean needsRefresh = true;

	/**
	 * Handles taps on controls inside a row. The view's tag carries the action type and the draft
	 * position.
	 */
	View.OnClickListener itemActionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final ArticleDraftAdapter.ArticleItemTag articleItemTag
					= (ArticleDraftAdapter.ArticleItemTag) v.getTag();
			if (articleItemTag == null)
				return;
			// type 1 is the delete action, anything else opens the images
			if (articleItemTag.type == 1) {
				confirmDeleteDraft(articleItemTag);
			} else {
				showDraftImages(articleItemTag);
			}
		}

	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// List positions count header rows, so the header count is subtracted to get the
			// presenter's draft index. For example, with one header, clicked position 3 maps to
			// draft 2.
			position -= listView.getHeaderViewsCount();
			draftPresenter.openDraft(position);
		}
	};

	XListView.XListViewRefreshListener refreshListener = new XListView.XListViewRefreshListener() {

		@Override
		public void onRefresh() {
			draftPresenter.refresh();
		}

		// Does nothing, because onCreate marks the list as having no more data.
		@Override
		public void onLoadMore() {
		}
	};

	DraftListPresenter.DraftListView draftListener = new DraftListPresenter.DraftListView() {

		@Override
		public void openArticleDraft(ArticleDraftInfo articleDraft) {
			SNSForwardController.toSendNodeActivityFromDraft(ArticleDraftActivity.this, articleDraft);
		}

		@Override
		public void openRecordDraft(ArticleDraftInfo articleDraft) {
			SNSForwardController.toPublishBeautify(ArticleDraftActivity.this, articleDraft);
		}

		@Override
		public void showEmptyState() {
			noDataView.showWithType(1);
		}

		@Override
		public void showLoading() {
			if (listView != null) {
				listView.stopRefresh();
			}
		}

		@Override
		public void hideLoading() {
			// The adapter was given the presenter's getDrafts() list in onCreate, and notifying it
			// redraws the rows from that list.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void showMessage(int messageStringId) {
			// Skips the toast when the activity is already closing.
			if (isFinishing()) {
				return;
			}

			showToast(messageStringId);
		}
	};

	ListenerRegistry.Listener eventListener = new ListenerRegistry.Listener() {

		@Override
		public void onIndex(int eventType) {
			// Only flags the list as stale. The reload waits until the next onResume.
			needsRefresh = true;
		}

	};

	public void showDraftImages(ArticleDraftAdapter.ArticleItemTag articleItemTag) {
		int pos = articleItemTag.position;
		// The position comes from the row's tag and indexes the presenter's list directly, with no
		// header adjustment. The image viewer opens at image 0.
		ArticleDraftInfo item = draftPresenter.getDrafts().get(pos);
		BaseForwardController.toShowImagesInImageBeans(getActivityContext(), item.getImages(), 0, true);
	}

	protected void confirmDeleteDraft(final ArticleDraftAdapter.ArticleItemTag articleItemTag) {
		final CommonDialog deleteConfirmDialog = new CommonDialog(getActivityContext());
		deleteConfirmDialog.setTexts(getString(R.string.normalCommonDialog_title),
				getString(R.string.delete_article_confirm),
				getString(R.string.cancel_text),
				getString(R.string.confirm_text));
		deleteConfirmDialog.setListener(new CommonDialog.ButtonClickListener() {

			@Override
			public void onPositiveClick() {

				// Deletion happens only on the positive button. The negative button does nothing
				// here.
				draftPresenter.deleteDraft(articleItemTag);
			}

			@Override
			public void onNegativeClick() {
			}
		});
		deleteConfirmDialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Unregisters on back as well as in onDestroy, so the listener is removed on either path.
		ListenerRegistry.removeCodeListener(eventListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListenerRegistry.addCodeListener(eventListener);
		draftPresenter = new DraftListPresenter(getActivityContext());
		draftPresenter.setListener(draftListener);
		setContentView(R.layout.activity_draft);
		initHeaderBar(findViewById(R.id.relative_header_bar));

		listView = (XListView) findViewById(R.id.list_content);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setLoadMoreFinished(true);
		listView.setRefreshListener(refreshListener);
		listView.setNoMoreData();
		listView.setDividerHeight(0);
		listView.setFadingEdgeLength(0);
		adapter = new ArticleDraftAdapter(this, draftPresenter.getDrafts());
		adapter.setItemClickListener(itemActionListener);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		noDataView = (NoDataTipView) findViewById(R.id.noDataView);
		noDataView.setCustomTip(getString(R.string.error_draft_is_empty));

		// needsRefresh starts true, so the first onResume also calls refreshDraftList. That gives
		// a second delayed refresh after this one.
		refreshDraftList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.removeCodeListener(eventListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			refreshDraftList();
			needsRefresh = false;
		}
	}

	protected void refreshDraftList() {
		// The refresh is posted to the list with a 350 ms delay instead of running at once. A null
		// list skips it.
		if (listView != null)
			listView.postDelayed(new Runnable() {

				@Override
				public void run() {
					listView.refreshNow();
				}
			}, 350);
	}

	protected void initHeaderBar(View v) {
		ItemViewHolder headerBarHolder = new ItemViewHolder(v);
		headerBarHolder.showLeftIcon(R.drawable.btn_back_selector);
		headerBarHolder.showHeaderTextRes(R.string.title_drafts);
		headerBarHolder.setLeftClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		headerBarHolder.hideRight();

		headerBarHolder.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {

			@Override
			public void onDoubleTap() {

				// A double tap on the header scrolls to the first row only when the adapter has
				// rows.
				if (listView != null && adapter != null && !adapter.isEmpty()) {
					listView.setSelection(0);
				}
			}
		});

	}

}
