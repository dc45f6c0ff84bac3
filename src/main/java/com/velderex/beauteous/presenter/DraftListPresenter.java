/*
 * Loads the current user's drafts on a background thread, deletes drafts that have nothing in
 * them, and keeps the rest in a list that the view reads through getDrafts. refresh starts a load,
 * and onPostExecute refills that shared list and tells the view whether it is empty. openDraft and
 * deleteDraft index into the same list, so the positions passed in must match its current order.
 * Draft type 0 or 2 opens as an article draft; any other type opens as a record draft.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ArticleDraftAdapter.ArticleItemTag;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

import java.util.ArrayList;
import java.util.List;

public class DraftListPresenter {

	private DraftListView listener;
	private Context context;
	/**
	 * The same list instance is kept for the presenter's life: each load clears and refills it
	 * rather than replacing it, so a reference taken from getDrafts stays current.
	 */
	private List<ArticleDraftInfo> drafts = new ArrayList<ArticleDraftInfo>();

	LoadDraftsTask loadTask;

	public DraftListPresenter(Context context) {
		this.context = context;
	}

	public interface DraftListView {
		void showEmptyState();
		void showLoading();
		void hideLoading();
		public void openRecordDraft(ArticleDraftInfo draft);
		public void openArticleDraft(ArticleDraftInfo draft);
		public void showMessage(int resID);
	}

	public void setListener(DraftListView listener) {
		this.listener = listener;
	}

	class LoadDraftsTask extends AsyncTask<Void, Void, List<ArticleDraftInfo>> {

		@Override
		protected List<ArticleDraftInfo> doInBackground(Void... params) {
			// Runs off the main thread and yields null when no user info is stored.
			List<ArticleDraftInfo> drafts = queryDrafts();
			return drafts;
		}

		@Override
		protected void onPostExecute(List<ArticleDraftInfo> result) {
			super.onPostExecute(result);
			// With no listener the result is dropped and the list keeps its old contents.
			if (listener != null) {
				listener.showLoading();
				DraftListPresenter.this.drafts.clear();
				// Deletes empty drafts from storage and strips them from result before the copy
				// below, so they never reach the list.
				removeEmptyDrafts(result);
				if (result == null || result.isEmpty()) {
					listener.showEmptyState();
				} else {
					DraftListPresenter.this.drafts.addAll(result);
				}
				listener.hideLoading();
			}
		}
	}

	public void refresh() {
		// Any running load is cancelled first, so only the latest query repopulates the list.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new LoadDraftsTask();
		loadTask.execute();
	}

	protected List<ArticleDraftInfo> queryDrafts() {
		UserInfoObject userInfo = new UserInfoStore(context).getUserInfo();
		// A null return is shown by onPostExecute as the empty state.
		if(userInfo==null){
			return null;
		}
		List<ArticleDraftInfo> results = com.velderex.beauteous.controllers.ArticleController
				.getDrafts(context,userInfo.getUserid());
		return results;
	}

	public List<ArticleDraftInfo> getDrafts() {
		return drafts;
	}

	/**
	 * Emptiness depends on draft type. Type 2 needs blank content and no images. Types 1 and 3
	 * also need a null or zero record time. Type 0 needs a blank title, blank content and no
	 * images. Other types are never treated as empty, and blank means null or whitespace only.
	 * Example: a type 1 draft with content "  ", no images and record time 0 is removed, while the
	 * same draft with record time 5 is kept. Matches are gathered first and removed after the loop
	 * so result is not changed while it is iterated.
	 */
	protected void removeEmptyDrafts(List<ArticleDraftInfo> result) {
		if (result == null) {
			return;
		}
		List<ArticleDraftInfo> emptyDrafts = new ArrayList<ArticleDraftInfo>();
		for (ArticleDraftInfo draft : result) {
			String title;
			boolean emptyTitle = false;
			boolean emptyContent = false;
			boolean emptyImages = false;
			boolean emptyRecord = false;
			boolean isEmpty = false;
			switch (draft.getDraftType()) {
			case 2:
				emptyContent = draft.getContent() == null
						|| TextUtils.isEmpty(draft.getContent().trim());
				emptyImages = draft.getImages().isEmpty();
				isEmpty = emptyContent && emptyImages;
				break;
			case 1:
			case 3:
				emptyContent = draft.getContent() == null
						|| TextUtils.isEmpty(draft.getContent().trim());
				emptyRecord = draft.getRecordTime() == null
						|| draft.getRecordTime().intValue() == 0;
				emptyImages = draft.getImages().isEmpty();
				isEmpty = emptyContent && emptyRecord && emptyImages;
				break;
			case 0:
				title = draft.getTitle();
				emptyTitle = title == null || TextUtils.isEmpty(title.trim());
				emptyContent = draft.getContent() == null
						|| TextUtils.isEmpty(draft.getContent().trim());
				emptyImages = draft.getImages().isEmpty();
				isEmpty = emptyTitle && emptyContent && emptyImages;
				break;
			}
			if (isEmpty) {
				emptyDrafts.add(draft);
			}
		}
		// Called even when no draft matched.
		com.velderex.beauteous.controllers.ArticleController.deleteDrafts(context, emptyDrafts);
		result.removeAll(emptyDrafts);
	}

	public void openDraft(int index) {
		ArticleDraftInfo draft = drafts.get(index);
		if (draft.getDraftType().intValue() == 0
				|| draft.getDraftType().intValue() == 2) {
			if (listener != null) {
				listener.openArticleDraft(draft);
			}
		}else{
			if(listener!=null){
				listener.openRecordDraft(draft);
			}
		}
	}

	/**
	 * tag.position must be a valid index into the current list. The draft is deleted from storage
	 * before the local removal, and removing the last one shows the empty state.
	 */
	public void deleteDraft(ArticleItemTag tag) {
		ArticleDraftInfo draft = drafts.get(tag.position);
		com.velderex.beauteous.controllers.ArticleController.deleteDraft(context,draft);
		drafts.remove(tag.position);
		if (listener != null) {
			listener.showMessage(R.string.draft_delete_success);
			listener.hideLoading();
			if (drafts.isEmpty()) {
				listener.showEmptyState();
			}
		}
	}

}
