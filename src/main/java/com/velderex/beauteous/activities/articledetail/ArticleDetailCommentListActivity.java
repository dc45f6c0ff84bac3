/*
 * Screen that lists an article's comments with their nested replies, driven by a
 * CommentListPresenter that holds the data and feeds the adapter. Taps and long presses on list
 * cells carry a CellTag, which is handed to a new action or menu handler together with the
 * presenter and this activity. The public reply, copy and delete methods open the comment input or
 * a dialog. A delete choice goes through a list dialog and then a confirm dialog before the
 * presenter is asked to delete, and the comment editor's result comes back through
 * onActivityResult.
 */
package com.velderex.beauteous.activities.articledetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.article.list.CommentListAdapter;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.velderex.beauteous.article.comment.CommentListPresenter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.MenuPopWindow;
import com.velderex.beauteous.views.NumberInputDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.SafeLongClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailCommentListActivity extends
		ArticleDetailBasicActivity<CommentListPresenter, CommentListAdapter> {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles request code 300. On OK with a network connection, the comment is submitted
		// using the reply type and draft id extras, each -1 when absent. On OK the result intent
		// is read without a null check, so the caller is expected to return one.
		if (requestCode == 300) {
			if (resultCode == RESULT_OK) {
				if (AppUtils.isNetworkAvailable(getContext())) {
					int replyType = data.getIntExtra("KEY_REPLY_TYPE", -1);
					long cid = data.getLongExtra("KEY_DRAFT_ID", -1);
					presenter.submitComment(replyType, cid);
				} else {
					showToast(R.string.error_has_not_network);
				}
			} else if (resultCode == RESULT_CANCELED) {
				// A cancel can report a tap point as the x and y extras, each 0 when absent. If
				// that point lies inside the visible area of the left header icon, measured by
				// getLocalVisibleRect in that view's own coordinates, the cancel acts as a back
				// press and returns before the hint refresh. For example, a visible rect of 0,0 to
				// 96,96 and a point of 40,50 gives a back press.
				if (data != null) {
					int x = data.getIntExtra("x", 0);
					int y = data.getIntExtra("y", 0);
					View v = findViewById(R.id.image_left_icon);
					Rect rect = new Rect();
					if (v != null && v.getLocalVisibleRect(rect)
							&& rect.contains(x, y)) {
						onBackPressed();
						return;
					}
				}
			}
			// Reached by OK, by a cancel that missed the icon and by any other result code, so the
			// input hint is refreshed after every editor result except the back case.
			presenter.refreshHintName();
		} else if (requestCode == 10010) {
			// For request code 10010 only OK does any work: the hint is refreshed and the whole
			// list is redrawn.
			if (resultCode == RESULT_OK) {
				presenter.refreshHintName();
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onRefresh() {
		presenter.requestArticleGroupNum();
	}

	/**
	 * Builds the header's popup menu from items the presenter supplies, and chooses the click
	 * listener by how many items there are.
	 */
	public void showMoreOptions(View view) {
		ArrayList<MenuPopWindowItem> items = presenter.createMenuItems();
		final MenuPopWindow menu = new MenuPopWindow(this);
		menu.addItems(items);
		MenuPopWindow.OnMenuItemClickListener listener;
		// With a single item, any tap opens the page picker. With more items, position 0 opens the
		// article group details for the presenter's article id, position 1 opens the picker and
		// any later position does nothing.
		if (items.size() == 1) {
			listener = new MenuPopWindow.OnMenuItemClickListener() {

				@Override
				public void onItemClick(MenuPopWindowItem item, int position) {
					showSubCommentPicker();
				}
			};
		} else {
			listener = new MenuPopWindow.OnMenuItemClickListener() {

				@Override
				public void onItemClick(MenuPopWindowItem item, int position) {
					if (position == 0) {
						long articleId = presenter.getArticleId();
						SNSForwardController.toArticleGroupDetails(getContext(), articleId);
					} else if (position == 1) {
						showSubCommentPicker();
					}
				}
			};
		}
		menu.setItemClickListener(listener);
		menu.showAt(view);
	}

	/**
	 * Lets the user jump to a page of comments, and opens nothing while no comments are loaded.
	 */
	public void showSubCommentPicker() {
		List<CommentObject> comments = presenter.getComments();
		if (comments.isEmpty()) {
			return;
		}
		NumberInputDialog dialog = new NumberInputDialog(this);
		// The presenter's page count becomes the dialog's maximum, so 5 pages gives a cap of 5.
		// The confirmed number goes straight to jumpToPage, and cancel does nothing.
		dialog.setMaxCount(presenter.getPageCount());
		NumberInputDialog.OnNumberInputListener listener = new NumberInputDialog.OnNumberInputListener() {

			@Override
			public void onConfirm(int input) {
				presenter.jumpToPage(input);
			}

			@Override
			public void onCancel() {
			}
		};
		dialog.setListener(listener);
		dialog.show();
	}

	@Override
	protected void setupHeaderBar(ItemViewHolder iv) {
		super.setupHeaderBar(iv);
		// The title is fixed, and the right-hand more icon always opens the options menu anchored
		// at that icon.
		iv.showHeaderTextRes(R.string.article_comment_list_title);
		iv.showRightIcon(R.drawable.btn_more_selector);
		iv.setRightClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				showMoreOptions(v);
			}
		});
	}

	/**
	 * Shows the delete choice list for a reply. CommentDeleteClickListener does not look at which
	 * entry was picked and always asks for confirmation first. Tapping outside the dialog
	 * dismisses it without deleting.
	 */
	public void showDeleteDialog(final CommentObject comment,
			final CommentObject subComment) {
		AlertDialog builder = new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_operation_title)
				.setItems(R.array.delete_dialog_item,
						new CommentDeleteClickListener(this, comment,
								subComment)).create();
		builder.setCanceledOnTouchOutside(true);
		builder.show();
	}

	@Override
	public void onLoadMore() {
		presenter.loadNextPage();
	}

	@Override
	public CommentListAdapter createAdapter() {
		// Both click listeners are fields set when the activity is constructed. The data source
		// comes from presenter.getAdapter, so the presenter has to be created before this runs.
		CommentListAdapter adapter = new CommentListAdapter(this);
		adapter.setOnItemClickListener(commentClickListener);
		adapter.setOnItemLongClickListener(commentLongClickListener);
		adapter.setDataSource(presenter.getAdapter());
		return adapter;
	}

	@Override
	public CommentListPresenter createPresenter() {
		// The presenter receives the activity both as its constructor argument and through
		// attachView.
		CommentListPresenter presenter = new CommentListPresenter(this);
		presenter.attachView(this);
		return presenter;
	}

	SafeClickListener commentClickListener = new SafeClickListener() {

		@Override
		public void onSafeClick(View v) {
			// A cell without a CellTag is ignored. The handler object is not kept, so whatever it
			// does happens while it is constructed.
			CellTag tag = (CellTag) v.getTag();
			if (tag != null) {
				new ArticleDetailCommentListActionHandler(tag, presenter, ArticleDetailCommentListActivity.this);
			}
		}
	};

	SafeLongClickListener commentLongClickListener = new SafeLongClickListener() {

		@Override
		public boolean onSafeLongClick(View v) {
			// Returns true, consuming the long press, only when the cell has a tag; otherwise it
			// returns false to report the event as unhandled.
			CellTag tag = (CellTag) v.getTag();
			if (tag != null) {
				new ArticleDetailCommentListMenuHandler(tag, presenter, ArticleDetailCommentListActivity.this);
				return true;
			}
			return false;
		}
	};

	@Override
	public void onCommentClick(final CellTag tag) {
		// The action handler is built 350 ms later on the input view's message queue. When
		// inputView is null, the click is dropped.
		if (inputView != null) {
			inputView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					new ArticleDetailCommentListActionHandler(tag, presenter, ArticleDetailCommentListActivity.this);
				}
			}, 350);
		}
	}


	/**
	 * CopyDeleteClickListener takes the reply before its parent, which is the reverse of this
	 * method's parameter order, so the two arguments appear swapped in the call.
	 */
	public void showCopyDeleteDialog(final CommentObject parentComment,
			final CommentObject subComment) {
		AlertDialog builder = new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_operation_title)
				.setItems(R.array.copy_delete_dialog_item,
						new CopyDeleteClickListener(this, subComment, 
								parentComment)).create();
		builder.setCanceledOnTouchOutside(true);
		builder.show();
	}

	public void showConfirmDialog(final CommentObject comment) {
		// The positive button passes the given comment to the presenter's deleteComment, and is
		// skipped when there is no presenter.
		CommonDialog dialog = new CommonDialog(this, R.style.mdlCommonDialogStyle,
				1);
		dialog.setTexts(getString(R.string.normalCommonDialog_title), getString(R.string.confirm_delete_reply),
				getString(R.string.normalCommonDialog_cancel_btn),
				getString(R.string.normalCommonDialog_ok_btn));
		CommonDialog.ButtonClickAdapter listener = new CommonDialog.ButtonClickAdapter() {
			@Override
			public void onPositiveClick() {
				if (presenter != null) {
					presenter.deleteComment(comment);
				}
			}
		};
		dialog.setListener(listener);
		dialog.show();
	}

	/**
	 * 回复对话
	 */
	public void replyToSubComment(int position, int parentPos, int subPos) {
		// Both indexes refer to the presenter's current list, and an out-of-range parentPos or
		// subPos throws IndexOutOfBoundsException. A reply written by the signed-in user opens the
		// delete dialog instead of the editor. With no stored user, a reply is never treated as
		// the user's own.
		CommentObject parentComment = presenter.getComments().get(parentPos);
		CommentObject subComment = parentComment.getSubComments().get(subPos);
		long userId = subComment.getUser().getUserid();
		UserInfoObject user = new UserInfoStore(this).getUserInfo();
		boolean isSelf = false;
		if (user != null && user.getUserid() == userId) {
			isSelf = true;
		}
		if (!isSelf) {
			// Drafts are keyed by the reply's cid, so reopening reuses the same draft. A new draft
			// records the parent's cid, the reply's author and the reply's cid. handleInputResult
			// then receives the fixed 0 and 2, the reply's cid and the draft's hint before the
			// input opens at position.
			WriteCommentInfo writeDraft = WriteCommentDraftController.getDraft(subComment.getCid());
			if (writeDraft == null) {
				writeDraft = WriteCommentDraftController.createDraft(parentComment.getCid(), subComment.getUser(), subComment.getCid());
			}
			handleInputResult(0, 2, subComment.getCid(), writeDraft.hintName);
			showCommentInput(position);
		} else {
			showDeleteDialog(parentComment, subComment);
		}
	}

	/**
	 * 说点什么-主评论
	 */
	public void replyToComment(int position, CommentObject comment) {
		// Returns early when requireLogin reports that a login is needed, passing it the comment
		// tip text.
		if (AppHelper.requireLogin(getContext(), getContext()
				.getString(R.string.not_login_tip_comment))) {
			return;
		}
		long cid = comment.getCid();
		UserInfoObject commentHintInfo = comment.getUser();
		// An existing draft keeps its own hint. Only a newly created draft, which uses the
		// comment's cid as both parent and target and has no user, gets the author's nickname as
		// its hint.
		WriteCommentInfo writeDraft = WriteCommentDraftController.getDraft(cid);
		if (writeDraft == null) {
			writeDraft = WriteCommentDraftController.createDraft(cid, null, cid);
			writeDraft.hintName = commentHintInfo.getNickname();
		}
		handleInputResult(0, 2, cid, writeDraft.hintName);
		showCommentInput(position);
	}

	/**
	 * 长按子评论：本人可复制或删除，否则仅复制
	 */
	public void onSubCommentLongPress(int parentPos, int subPos) {
		// Uses the same lookup as replyToSubComment. A reply by the signed-in user offers copy and
		// delete, and any other reply only offers copying its text. A missing stored user counts
		// as someone else.
		CommentObject comment = presenter.getComments().get(parentPos);
		CommentObject subComment = comment.getSubComments().get(subPos);
		UserInfoObject toUser = subComment.getUser();
		UserInfoObject user = new UserInfoStore(this).getUserInfo();
		boolean isSelf = (user != null && toUser.getUserid() == user.getUserid());
		if (isSelf) {
			showCopyDeleteDialog(comment, subComment);
		} else {
			showCopyDialog(subComment.getContent());
		}
	}
	
}
