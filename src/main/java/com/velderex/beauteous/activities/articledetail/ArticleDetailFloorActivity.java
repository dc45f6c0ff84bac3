/*
 * Screen that shows one comment, called a floor, with its replies, driven by a
 * CommentDetailPresenter that holds that single comment and the adapter's list model. Cell taps
 * and long presses hand the cell's CellTag to a new action or menu handler. Reply indexes always
 * refer to the replies of the presenter's one comment. Copy and delete choices go through a list
 * dialog and then a confirm dialog, built by the Floor listener classes, before the presenter's
 * deleteReply runs, and the comment editor's result returns through onActivityResult.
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
import com.velderex.beauteous.article.comment.CommentDetailPresenter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.MenuPopWindow;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.SafeLongClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ArticleDetailFloorActivity extends ArticleDetailBasicActivity<CommentDetailPresenter, CommentListAdapter> {
    
	SafeClickListener commentClickListener = new SafeClickListener() {
        
        @Override
        public void onSafeClick(View v) {
            // Untagged cells are ignored. The handler is not stored, so its work happens while it
            // is constructed.
            final CellTag tag = (CellTag) v.getTag();
            if (tag != null) {
                new ArticleDetailFloorActionHandler(tag, presenter, ArticleDetailFloorActivity.this);
            }
        }
    };
    
    SafeLongClickListener commentLongClickListener = new SafeLongClickListener() {
        
        @Override
        public boolean onSafeLongClick(View v) {
            // Consumes the long press only when the cell has a tag.
            final CellTag tag = (CellTag) v.getTag();
            if (tag != null) {
                new ArticleDetailFloorMenuHandler(tag, presenter, ArticleDetailFloorActivity.this);
                return true;
            }
            return false;
        }
    };

    /**
     * pos indexes the replies of the presenter's single comment. The signed-in user's own reply
     * offers copy and delete, while any other reply only offers copy. With no stored user, the
     * reply counts as someone else's.
     */
    public void onSubCommentTap(int pos) {
        CommentObject subComment = presenter.getComment().getSubComments().get(pos);
        UserInfoObject toUser = subComment.getUser();
        UserInfoObject user = new UserInfoStore(this).getUserInfo();
        boolean isSelf = (user != null && toUser.getUserid() == user.getUserid());
        if (isSelf) {
            showCopyDeleteDialog(subComment);
        } else {
            showCopyDialog(subComment.getContent());
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles request code 300. On OK with a network connection, the comment is posted using
		// only the draft id extra, which is -1 when absent. The intent is read without a null
		// check.
		if (requestCode == 300) {
			if (resultCode == RESULT_OK) {
				if (AppUtils.isNetworkAvailable(getContext())) {
					long cid = data.getLongExtra("KEY_DRAFT_ID", -1);
					presenter.postComment(cid);
				} else {
					showToast(R.string.error_has_not_network);
				}
			} else if (resultCode == RESULT_CANCELED) {
				// A cancel whose x and y extras fall inside the left header icon's visible rect,
				// in that view's local coordinates, acts as a back press and skips the hint
				// update. For example, a rect of 0,0 to 96,96 with a point of 10,20 goes back.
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
			// Every other path for request code 300 ends here and updates the input hint.
			presenter.updateHint();
		} else if (requestCode == 10010) {
			// For request code 10010 only OK does anything: the hint is updated and the list is
			// redrawn.
			if (resultCode == RESULT_OK) {
				presenter.updateHint();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
	    // Reloads through the presenter, and does nothing if the presenter has not been created
	    // yet.
	    if (presenter != null) {
	        presenter.loadData();
	    }
	}

	@Override
	protected void setupHeaderBar(ItemViewHolder iv) {
		super.setupHeaderBar(iv);
		// getFloor returns -1 when no floor title should be set. Any other value is the format
		// argument of the floor title, so 3 fills the title string with 3.
		int resId = presenter.getFloor();
		if (resId != -1) {
		    iv.showHeaderText(getString(
		            R.string.article_floor_title, resId));
		}
		// The more icon and its listener are added only when the presenter reports isFromSkip.
		if (presenter.isFromSkip()) {
		    iv.showRightIcon(R.drawable.btn_more_selector);
		    iv.setRightClickListener(new SafeClickListener() {
                
                @Override
                public void onSafeClick(View v) {
                    showMoreOptions(v);
                }
            });
		}
	}

	public void showMoreOptions(View view) {
	    // Every item, whatever its position, opens the group details for the presenter's group id.
	    ArrayList<MenuPopWindowItem> items = presenter.getMenuItems();
	    MenuPopWindow menu = new MenuPopWindow(this);
	    menu.addItems(items);
	    menu.setItemClickListener(new MenuPopWindow.OnMenuItemClickListener() {
            
            @Override
            public void onItemClick(MenuPopWindowItem item, int position) {
                long articleId = presenter.getGroupId();
                SNSForwardController.toArticleGroupDetails(getContext(), articleId);
            }
        });
	    menu.showAt(view);
	}
	
    /**
     * Copy-and-delete list for the user's own reply; FloorCopyDeleteClickListener acts on the
     * chosen index.
     */
    public void showCopyDeleteDialog(final CommentObject subComment) {
        AlertDialog builder = new AlertDialog.Builder(this).setTitle(
                R.string.dialog_operation_title).setItems(
                R.array.copy_delete_dialog_item,
                new FloorCopyDeleteClickListener(this, subComment)).create();
        builder.setCanceledOnTouchOutside(true);
        builder.show();
    }

	@Override
	public void onLoadMore() {
	    if (presenter != null) {
	        presenter.loadNextPage();
	    }
	}

	@Override
	public CommentListAdapter createAdapter() {
		CommentListAdapter adapter = new CommentListAdapter(this);
		// Reads presenter, so the presenter has to be created before the adapter.
		adapter.setDataSource(presenter.getListModel());
		adapter.setOnItemClickListener(commentClickListener);
        adapter.setOnItemLongClickListener(commentLongClickListener);
		return adapter;
	}

	@Override
	public CommentDetailPresenter createPresenter() {
		CommentDetailPresenter presenter = new CommentDetailPresenter(this);
		presenter.attachView(this);
		return presenter;
	}

	/**
	 * Delete list for a reply. FloorDeleteClickListener does not look at the picked index and
	 * always asks for confirmation.
	 */
	public void showDeleteDialog(final CommentObject subComment) {
		AlertDialog builder = new AlertDialog.Builder(this).setTitle(
				R.string.dialog_operation_title).setItems(
				R.array.delete_dialog_item,
				new FloorDeleteClickListener(this, subComment)).create();
		builder.setCanceledOnTouchOutside(true);
		builder.show();
	}

	public void showConfirmDialog(final CommentObject comment) {
		CommonDialog dialog = new CommonDialog(this, R.style.mdlCommonDialogStyle,
				1);
		dialog.setTexts(getString(R.string.normalCommonDialog_title),
		        getString(R.string.confirm_delete_reply),
				getString(R.string.normalCommonDialog_cancel_btn),
				getString(R.string.normalCommonDialog_ok_btn));
		// OK passes the comment to the presenter's supportComment, and is skipped when there is no
		// presenter.
		CommonDialog.ButtonClickAdapter listener = new CommonDialog.ButtonClickAdapter() {

			@Override
			public void onPositiveClick() {
			    if (presenter != null) {
			        presenter.supportComment(comment);
			    }
			}
		};
		dialog.setListener(listener);
		dialog.show();
	}

    /**
     * 回复对话
     */
    public void replyToSubComment(int position, int subPos) {
        // The parent is always the presenter's one comment, so only subPos selects the reply, and
        // an out-of-range value throws IndexOutOfBoundsException. The user's own reply opens the
        // delete list instead of the editor.
        CommentObject parentComment = presenter.getComment();
        CommentObject subComment = parentComment.getSubComments().get(subPos);
        long userId = subComment.getUser().getUserid();
        UserInfoObject user = new UserInfoStore(this).getUserInfo();
        boolean isSelf = false;
        if (user != null && user.getUserid() == userId) {
            isSelf = true;
        }
        if (!isSelf) {
            // The draft is looked up by the reply's cid. When none exists, it is created from the
            // parent's cid, the reply's author and the reply's cid. The draft's hint and the
            // reply's cid go to handleInputResult with the fixed 0 and 2 before the input opens at
            // position.
            WriteCommentInfo writeDraft = WriteCommentDraftController.getDraft(subComment.getCid());
            if (writeDraft == null) {
                writeDraft = WriteCommentDraftController.createDraft(parentComment.getCid(), subComment.getUser(), subComment.getCid());
            }
            handleInputResult(0, 2, subComment.getCid(), writeDraft.hintName);
            showCommentInput(position);
        } else {
            showDeleteDialog(subComment);
        }
    }

    /**
     * 说点什么-主评论
     */
    public void replyToComment(int position, CommentObject comment) {
        // Returns early when a login is required; no tip text is passed here.
        if (AppHelper.requireLogin(getContext(), (String) null)) {
            return;
        }
        long cid = comment.getCid();
        UserInfoObject commentHintInfo = comment.getUser();
        // Only a newly created draft, which uses the comment's cid as both parent and target and
        // has no user, gets the author's nickname as its hint. An existing draft keeps its own
        // hint.
        WriteCommentInfo writeDraft = WriteCommentDraftController.getDraft(cid);
        if (writeDraft == null) {
            writeDraft = WriteCommentDraftController.createDraft(cid, null,
                    cid);
            writeDraft.hintName = commentHintInfo.getNickname();
        }
        handleInputResult(0, 2, cid, writeDraft.hintName);
        showCommentInput(position);
    }
    
    

    @Override
    public void onCommentClick(final CellTag tag) {
        // The action handler runs 350 ms later on the input view's queue. With no input view, the
        // click is dropped.
        if (inputView != null) {
            inputView.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    new ArticleDetailFloorActionHandler(tag, presenter, ArticleDetailFloorActivity.this);
                }
            }, 350);
        }
    }

}
