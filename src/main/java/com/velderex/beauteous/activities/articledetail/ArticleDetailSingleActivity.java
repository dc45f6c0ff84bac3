/*
 * Shows one article with its comment list and turns every tap, long tap and returning screen
 * result into navigation, dialogs or ArticleCommentPresenter calls. Each list cell carries a
 * CellTag. Its type picks the action, and its group and index locate a comment, sub-comment,
 * photo, tag or item in the presenter's current lists. Its hash must equal the hashCode of the
 * object found there, so a tap is dropped when the list has changed since the cell was bound.
 * Replies go through WriteCommentDraftController drafts and the comment input, and their outcome
 * comes back through onActivityResult, which asks the presenter to post the draft. Deletions
 * always pass through a confirmation dialog before the presenter is called, and the sub-comment
 * dialogs hand off to the listener classes next to this one.
 */
package com.velderex.beauteous.activities.articledetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velderex.beauteous.article.list.ArticleListAdapter2;
import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.article.comment.ArticleCommentPresenter;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.TagObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.listitem.MenuPopWindowItem;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.MenuPopWindow;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.SafeLongClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个文章详情页
 */
public class ArticleDetailSingleActivity extends ArticleDetailBasicActivity<ArticleCommentPresenter, ArticleListAdapter2> {

    /**
     * Handles plain taps on list cells; createAdapter wires it in. Each case checks group and
     * index against the presenter's current list, then compares hashes before acting, so a stale
     * or out-of-range tag does nothing. For example, a tag with group 2 on a list of two comments
     * fails the size check and is ignored.
     */
    SafeClickListener contentClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            final CellTag tag = (CellTag) view.getTag();
            // A view without a CellTag gets no action here.
            if (tag == null) {
                return;
            }
            // The presenter is read from the activity field once for each tap, and every case
            // below uses that reference.
            final ArticleCommentPresenter presenter = ArticleDetailSingleActivity.this.presenter;
            // Once the activity is finishing, no navigation or dialog is started.
            if (isFinishing()) { return; }
            switch (tag.type) {
                case 28:
                    // Group indexes the presenter's tag list, and the matching tag opens its
                    // detail page.
                    List<TagObject> tags = presenter.getTags2();
                    if (tags != null && tag.group < tags.size()) {
                        TagObject item = tags.get(tag.group);
                        if (item.hashCode() == tag.hash) {
                            SNSForwardController.toTagDetail(ArticleDetailSingleActivity.this, item);
                        }
                    }
                    break;
                case 3: {
                    // Group picks a top-level comment, and its author's profile is opened.
                    List<CommentObject> data = presenter.getComments();
                    if (data != null && tag.group < data.size()) {
                        CommentObject item = data.get(tag.group);
                        if (item.hashCode() == tag.hash) {
                            SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, item.getUser());
                        }
                    }
                    break;
                } case 13: {
                    List<CommentObject> data = presenter.getComments();
                    if (data != null && tag.group < data.size()) {
                        // Sub-comments are addressed in two steps: group picks the parent comment
                        // and index picks the entry in its sub-comment list.
                        List<CommentObject> subData = data.get(tag.group).getSubComments();
                        if (subData != null && tag.index < subData.size()) {
                            CommentObject subItem = subData.get(tag.index);
                            if (subItem.hashCode() == tag.hash) {
                                SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, subItem.getUser());
                            }
                        }
                    }
                    break;
                } case 14: {
                    List<CommentObject> data = presenter.getComments();
                    if (data != null && tag.group < data.size()) {
                        List<CommentObject> subData = data.get(tag.group).getSubComments();
                        if (subData != null && tag.index < subData.size()) {
                            CommentObject subItem = subData.get(tag.index);
                            if (subItem.hashCode() == tag.hash) {
                                // Same lookup as the case above, but it opens the user the
                                // sub-comment replied to, from getTouser, rather than its author.
                                SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, subItem.getTouser());
                            }
                        }
                    }
                    break;
                } case 12: {
                    // A true result from requireLogin ends this case before any lookup; it is
                    // given the comment-login tip to show.
                    if (AppHelper.requireLogin(ArticleDetailSingleActivity.this, getString(R.string.not_login_tip_comment))) {
                        break;
                    }
                    List<CommentObject> data = presenter.getComments();
                    if (data != null && tag.group < data.size()) {
                        List<CommentObject> subData = data.get(tag.group).getSubComments();
                        if (subData != null && tag.index < subData.size() && subData.get(tag.index).hashCode() == tag.hash) {
                            // The tag's extra value is passed on as the list position that
                            // showCommentInput later uses.
                            replyToSubComment(tag.extra, tag.group, tag.index);
                        }
                    }
                    break;
                } case 5:
                    List<CommentObject> data = presenter.getComments();
                    if (data != null && tag.group < data.size()) {
                        CommentObject item = data.get(tag.group);
                        if (item.hashCode() == tag.hash) {
                            // Starts a reply to the top-level comment; replyToComment does its own
                            // login check.
                            replyToComment(tag.extra, item);
                        }
                    }
                    break;
                case 2: {
                    List<ItemObject> items = presenter.getItems();
                    if (items != null && tag.group < items.size()) {
                        ItemObject item = items.get(tag.group);
                        if (item.hashCode() == tag.hash) {
                            // Opens the item's URL in the in-app web page.
                            BaseForwardController.toMDLWebActivity(ArticleDetailSingleActivity.this, item.getUrl());
                        }
                    }
                    break;
                } case 0: {
                    // The article author has no group or index, so only the hash is compared, and
                    // a null user is ignored.
                    UserInfoObject item = presenter.getUserInfo();
                    if (item != null && item.hashCode() == tag.hash) {
                        SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, item);
                    }
                    break;
                } case 32:
                    if (!AppHelper.requireLogin(ArticleDetailSingleActivity.this, getString(R.string.not_login_tip_follow_user))) {
                        // Shows the loading indicator and asks the presenter to flip the follow
                        // state; nothing happens when requireLogin reports that login is needed.
                        showLoading();
                        presenter.toggleFollow();
                    }
                    break;
                case 1: {
                    // Article photos are located by index alone. The whole photo list and the
                    // tapped index go to the image viewer so it opens on that photo.
                    ArrayList<PicObject> photoes = presenter.getArticle().getPhotoes();
                    if (photoes != null && tag.index < photoes.size() && photoes.get(tag.index).hashCode() == tag.hash) {
                        BaseForwardController.toShowImages(ArticleDetailSingleActivity.this, photoes, tag.index) ;
                    }
                    break;
                } case 18:
                    List<CommentObject> referredData = presenter.getComments();
                    if (referredData != null && tag.group < referredData.size()) {
                        CommentObject referredItem = referredData.get(tag.group);
                        if (referredItem.hashCode() == tag.hash) {
                            // Opens the article group the comment refers to, using its gid.
                            SNSForwardController.toArticleGroupDetails(ArticleDetailSingleActivity.this, referredItem.getReferArticleGroup().getGid());
                        }
                    }
                    break;
                case 16: {
                    List<CommentObject> referredPhotoData = presenter.getComments();
                    if (referredPhotoData != null && tag.group < referredPhotoData.size()) {
                        // For photos attached to a comment, group picks the comment and index
                        // picks the photo.
                        ArrayList<PicObject> photoes = referredPhotoData.get(tag.group).getPhotoes();
                        if (photoes != null && tag.index < photoes.size() && photoes.get(tag.index).hashCode() == tag.hash) {
                            BaseForwardController.toShowImages(ArticleDetailSingleActivity.this, photoes, tag.index);
                        }
                    }
                    break;
                } case 4: {
                    List<CommentObject> floorData = presenter.getComments();
                    if (floorData != null && tag.group < floorData.size()) {
                        CommentObject floorItem = floorData.get(tag.group);
                        if (floorItem.hashCode() == tag.hash) {
                            // The floor detail page receives a new CommentObject with only these
                            // eight fields copied from the listed one. Fields read elsewhere, such
                            // as the sub-comment list and getTouser, are not copied.
                            CommentObject clone = new CommentObject();
                            clone.setCid(floorItem.getCid());
                            clone.setUser(floorItem.getUser());
                            clone.setCommentNum(floorItem.getCommentNum());
                            clone.setContent(floorItem.getContent());
                            clone.setFloor(floorItem.getFloor());
                            clone.setCreateTime(floorItem.getCreateTime());
                            clone.setReferArticleGroup(floorItem.getReferArticleGroup());
                            clone.setPhotoes(floorItem.getPhotoes());
                            SNSForwardController.toArticleFloorDetail(ArticleDetailSingleActivity.this, clone, false);
                        }
                    }
                    break;
                } case 10:
                    confirmDeleteArticle(presenter.getArticle());
                    break;
                case 7:
                    List<CommentObject> commentsData = presenter.getComments();
                    if (commentsData != null && tag.group < commentsData.size()) {
                        CommentObject commentsItem = commentsData.get(tag.group);
                        if (commentsItem.hashCode() == tag.hash) {
                            // A top-level comment is never deleted directly; confirmDeleteComment
                            // asks first.
                            confirmDeleteComment(commentsItem);
                        }
                    }
                    break;
                case 21:
                    // Offers the article body text in the copy dialog.
                    showCopyDialog(presenter.getArticle().getContent());
                    break;
                case 11: {
                    List<CommentObject> data2 = presenter.getComments();
                    if (data2 != null && tag.group < data2.size()) {
                        List<PicObject> photoes = data2.get(tag.group).getPhotoes();
                        if (photoes != null && tag.index < photoes.size()) {
                            PicObject item = photoes.get(tag.index);
                            if (item.hashCode() == tag.hash) {
                                // Offers a comment photo's description for copying; group picks
                                // the comment and index picks the photo.
                                showCopyDialog(item.getDesc());
                            }
                        }
                    }
                    break;
                } case 22: {
                    List<PicObject> photoes = presenter.getArticle().getPhotoes();
                    if (photoes != null && tag.index < photoes.size()) {
                        PicObject item = photoes.get(tag.index);
                        if (item.hashCode() == tag.hash) {
                            // Same as the case above, but for the article's own photos, which are
                            // located by index alone.
                            showCopyDialog(item.getDesc());
                        }
                    }
                    break;
                } case 23: {
                    List<CommentObject> data2 = presenter.getComments();
                    if (data2 != null && tag.group < data2.size()) {
                        CommentObject item = data2.get(tag.group);
                        if (item.hashCode() == tag.hash) {
                            // Offers the text of the top-level comment at group for copying.
                            showCopyDialog(item.getContent());
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Long taps hand the tag to ArticleDetailSingleActionHandler, built with the presenter and
     * this activity. Returning true marks the long tap as consumed, so Android does not also
     * deliver a plain tap. A view without a tag returns false and normal handling goes on.
     */
    SafeLongClickListener contentLongClickListener = new SafeLongClickListener() {
        @Override
        public boolean onSafeLongClick(View view) {
            CellTag tag = (CellTag) view.getTag();
            if (tag != null) {
                new ArticleDetailSingleActionHandler(tag, presenter, ArticleDetailSingleActivity.this);
                return true;
            }
            return false;
        }
    };

    /**
     * Handles results from screens this activity started, matched on the request code; unknown
     * codes reach only the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result before the cases here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300: { // 回复返回
                if (resultCode == RESULT_OK) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        // The reply type and draft id come back as extras, each defaulting to -1
                        // when missing, and the presenter posts the draft they name.
                        int draftType = data.getIntExtra("KEY_REPLY_TYPE", -1);
                        long draftId = data.getLongExtra("KEY_DRAFT_ID", -1L);
                        presenter.postComment(draftType, draftId);
                    } else {
                        // Without a network the draft is not posted, and only a toast is shown.
                        showToast(R.string.error_has_not_network);
                    }
                } else if (resultCode == RESULT_CANCELED) { // 从回复输入框返回时，若点击位置落在返回按钮上则关闭当前页面
                    if (data != null) {
                        // The tap point comes back as x and y extras, each defaulting to 0.
                        int x = data.getIntExtra("x", 0);
                        int y = data.getIntExtra("y", 0);
                        View backView = findViewById(R.id.image_left_icon);
                        Rect rect = new Rect();
                        // getLocalVisibleRect fills rect and returns true only while the back icon
                        // is at least partly visible. When it returns false, or the point lies
                        // outside, the page stays open.
                        if (backView != null && backView.getLocalVisibleRect(rect) && rect.contains(x, y)) {
                            onBackPressed();
                            // Returning here skips showInputHint on a page that is closing.
                            return;
                        }
                    }
                }
                // Reached after an OK result, after a cancel that missed the back icon and after
                // any other result code, so the input hint is refreshed in each of those cases.
                presenter.showInputHint();
                break;
            } case 10010: {
                // Only a successful result refreshes the hint and redraws the whole list.
                if (resultCode == RESULT_OK) {
                    presenter.showInputHint();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The follow-status check is posted through listView, so it runs on the main thread 350 ms
        // after creation instead of during it.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.checkFollowStatus();
            }
        }, 350);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter; the results reach this view through the
        // presenter.
        presenter.loadData();
    }

    /**
     * Builds the overflow menu from the presenter's items. With exactly one item, any choice
     * shares the article. Otherwise position 0 opens the article group, position 1 shares, and
     * later positions do nothing. For example, tapping position 1 in a two-item menu calls
     * shareArticle with the presenter's share info.
     */
    public void showMoreOptions(final View clickView) {
        ArticleCommentPresenter presenter = (ArticleCommentPresenter) this.presenter;
        final List<MenuPopWindowItem> items = presenter.getMenuItems();
        final MenuPopWindow popWindow = new MenuPopWindow(this);
        popWindow.addItems(items);
        if (items.size() == 1) {
            popWindow.setItemClickListener(new MenuPopWindow.OnMenuItemClickListener() {
                @Override
                public void onItemClick(MenuPopWindowItem item, int position) {
                    shareArticle(presenter.getShareInfo());
                }
            });
        } else {
            popWindow.setItemClickListener(new MenuPopWindow.OnMenuItemClickListener() {
                @Override
                public void onItemClick(MenuPopWindowItem item, int position) {
                    if (position == 0) {
                        SNSForwardController.toArticleGroupDetails(getActivity(), presenter.getGroupId());
                    } else if (position == 1) {
                        shareArticle(presenter.getShareInfo());
                    }
                }
            });
        }
        // The pop-up is anchored to the view that was tapped.
        popWindow.showAt(clickView);
    }

    @Override
    protected void setupHeaderBar(ItemViewHolder holder) {
        super.setupHeaderBar(holder);
        holder.showHeaderTextRes(R.string.article_detail_title);
        holder.showRightIcon(R.drawable.btn_more_selector);
        holder.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                showMoreOptions(view);
            }
        });
    }

    /**
     * Shows a list dialog that closes on an outside touch. SubCommentDeleteClickListener opens the
     * delete confirmation whichever item is chosen. Its constructor takes the parent comment
     * before the sub-comment.
     */
    public void showDeleteCommentDialog(final CommentObject comment, final CommentObject subComment) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_operation_title)
                .setItems(R.array.delete_dialog_item, new SubCommentDeleteClickListener(this, comment, subComment))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onLoadMore() {
        // Paging is handed to the presenter when the list asks for more.
        presenter.loadNextPage();
    }

    @Override
    public ArticleListAdapter2 createAdapter() {
        ArticleListAdapter2 adapter = new ArticleListAdapter2(this);
        adapter.setOnItemClickListener(contentClickListener);
        adapter.setOnItemLongClickListener(contentLongClickListener);
        adapter.setDataSource(presenter.getAdapter());
        return adapter;
    }

    @Override
    public ArticleCommentPresenter createPresenter() {
        ArticleCommentPresenter presenter = new ArticleCommentPresenter(this);
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Group and position index the comment list and its sub-comments with no bounds check, so both
     * must be valid. A sub-comment counts as mine only when a stored user exists and has the same
     * user id; with no stored user, only the copy dialog is shown.
     */
    public void showSubCommentOptions(int group, int position) {
        // 本人的回复显示复制和删除选项，否则只显示复制
        List<CommentObject> comments = presenter.getComments();
        CommentObject comment = comments.get(group);
        CommentObject subComment =  comment.getSubComments().get(position);
        UserInfoObject user = subComment.getUser();
        UserInfoObject me = new UserInfoStore(this).getUserInfo();
        boolean isMine = (me != null && user.getUserid() == me.getUserid());
        if (isMine) {
            showCopyDeleteDialog(comment, subComment);
        } else {
            showCopyDialog(subComment.getContent());
        }
    }

    /**
     * CommentMenuClickListener takes the sub-comment first and the parent second, the reverse of
     * SubCommentDeleteClickListener, so the argument order here matters.
     */
    public void showCopyDeleteDialog(final CommentObject comment, final CommentObject subComment) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_operation_title)
                .setItems(R.array.copy_delete_dialog_item, new CommentMenuClickListener(this, subComment, comment))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 显示确认删除评论对话框
     */
    public void confirmDeleteComment(final CommentObject comment) {
        // The presenter is read again when OK is tapped, and deleteComment is skipped if it is
        // null by then; cancelling does nothing.
        final CommonDialog commonDialog = new CommonDialog(this, R.style.mdlCommonDialogStyle, 1);
        commonDialog.setTexts(getString(R.string.normalCommonDialog_title),
                getString(R.string.confirm_delete_reply),
                getString(R.string.normalCommonDialog_cancel_btn),
                getString(R.string.normalCommonDialog_ok_btn));
        commonDialog.setListener(new CommonDialog.ButtonClickAdapter() {

            @Override
            public void onPositiveClick() {
                ArticleCommentPresenter presenter = ArticleDetailSingleActivity.this.presenter;
                if (presenter != null) {
                    presenter.deleteComment(comment);
                }
            }

        });
        commonDialog.show();
    }

    /**
     * 显示确认删除文章对话框
     */
    public void confirmDeleteArticle(final ArticleObject article) {
        // Follows the same confirmation pattern as confirmDeleteComment, ending in
        // presenter.deleteArticle for the given article.
        final CommonDialog commonDialog = new CommonDialog(this, R.style.mdlCommonDialogStyle, 1);
        commonDialog.setTexts(getString(R.string.normalCommonDialog_title),
                getString(R.string.confirm_delete_this_article),
                getString(R.string.normalCommonDialog_cancel_btn),
                getString(R.string.normalCommonDialog_ok_btn));
        commonDialog.setListener(new CommonDialog.ButtonClickAdapter() {

            @Override
            public void onPositiveClick() {
                ArticleCommentPresenter presenter = ArticleDetailSingleActivity.this.presenter;
                if (presenter != null) {
                    presenter.deleteArticle(article);
                }
            }

        });
        commonDialog.show();
    }

    /**
     * Starts a reply to a top-level comment; without login nothing happens. The draft is keyed by
     * the comment id. A new draft uses that id as both parent and target and takes the author's
     * nickname as its hint, while an existing draft keeps its own hint. Example: comment 42 with
     * no stored draft leads to createDraft(42, null, 42), then handleInputResult(0, 3, 42,
     * nickname).
     */
    public void replyToComment(int position, CommentObject comment) {
        // 是否已经登录
        if (AppHelper.requireLogin(getActivity(), null)) {
            return;
        }
        final long cid = comment.getCid();// 评论ID
        UserInfoObject user = comment.getUser();
        WriteCommentInfo draftInfo = WriteCommentDraftController.getDraft(cid);
        if (draftInfo == null) {
            draftInfo = WriteCommentDraftController.createDraft(cid, null, cid);
            draftInfo.hintName = user.getNickname();
        }
        // The input state is set before showCommentInput opens the box at the given list position.
        handleInputResult(0, 3, cid, draftInfo.hintName);
        showCommentInput(position);
    }

    /**
     * Replies to a sub-comment unless it is the user's own, in which case the delete dialog opens
     * instead. No login check is made here; the tap handlers check login before calling. With no
     * stored user, the sub-comment is treated as someone else's.
     */
    public void replyToSubComment(int position, int group, int index) {
        List<CommentObject> data = presenter.getComments();
        CommentObject comment = data.get(group);
        CommentObject subComment =  comment.getSubComments().get(index);
        long uid = subComment.getUser().getUserid();
        UserInfoObject me = new UserInfoStore(this).getUserInfo();
        boolean isMine = (me != null && me.getUserid() == uid);
        if (!isMine) {
            // The draft is keyed by the sub-comment id. A new draft records the parent comment id,
            // the sub-comment's author and the sub-comment id.
            WriteCommentInfo draftInfo = WriteCommentDraftController.getDraft(subComment.getCid());
            if (draftInfo == null) { // 新的回复，自行组装回复内容，回复二级评论
                draftInfo = WriteCommentDraftController.createDraft(
                        comment.getCid(), subComment.getUser(), subComment.getCid());
            }
            // Unlike replyToComment, the hint is whatever the draft holds as created, and the
            // second argument is 2 rather than 3.
            handleInputResult(0, 2, subComment.getCid(), draftInfo.hintName);
            showCommentInput(position);
        } else {
            showDeleteCommentDialog(comment, subComment);
        }
    }

    /**
     * Runs the same tag dispatch as contentClickListener, but 350 ms later and only when inputView
     * exists; with no input layout the tap is dropped.
     */
    @Override
    public void onCommentClick(final CellTag tag) {
        final RelativeLayout inputLayout = inputView;
        if (inputLayout != null) {
            // The delay is posted on the input layout. isFinishing is checked after the delay
            // because the page may have closed in the meantime.
            inputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final CellTag tag2 = tag;
                    final ArticleCommentPresenter presenter = ArticleDetailSingleActivity.this.presenter;
                    if (isFinishing()) { return; }
                    // These cases match those in contentClickListener one for one, so a change in
                    // either switch has to be made in both.
                    switch (tag2.type) {
                        case 28:
                            List<TagObject> tags = presenter.getTags2();
                            if (tags != null && tag2.group < tags.size()) {
                                TagObject item = tags.get(tag2.group);
                                if (item.hashCode() == tag2.hash) {
                                    SNSForwardController.toTagDetail(ArticleDetailSingleActivity.this, item);
                                }
                            }
                            break;
                        case 3: {
                            List<CommentObject> data = presenter.getComments();
                            if (data != null && tag2.group < data.size()) {
                                CommentObject item = data.get(tag2.group);
                                if (item.hashCode() == tag2.hash) {
                                    SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, item.getUser());
                                }
                            }
                            break;
                        } case 13: {
                            List<CommentObject> data = presenter.getComments();
                            if (data != null && tag2.group < data.size()) {
                                List<CommentObject> subData = data.get(tag2.group).getSubComments();
                                if (subData != null && tag2.index < subData.size()) {
                                    CommentObject subItem = subData.get(tag2.index);
                                    if (subItem.hashCode() == tag2.hash) {
                                        SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, subItem.getUser());
                                    }
                                }
                            }
                            break;
                        } case 14: {
                            List<CommentObject> data = presenter.getComments();
                            if (data != null && tag2.group < data.size()) {
                                List<CommentObject> subData = data.get(tag2.group).getSubComments();
                                if (subData != null && tag2.index < subData.size()) {
                                    CommentObject subItem = subData.get(tag2.index);
                                    if (subItem.hashCode() == tag2.hash) {
                                        SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, subItem.getTouser());
                                    }
                                }
                            }
                            break;
                        } case 12: {
                            // As in the tap listener, a login requirement ends this case before
                            // any lookup.
                            if (AppHelper.requireLogin(ArticleDetailSingleActivity.this, getString(R.string.not_login_tip_comment))) {
                                break;
                            }
                            List<CommentObject> data = presenter.getComments();
                            if (data != null && tag2.group < data.size()) {
                                List<CommentObject> subData = data.get(tag2.group).getSubComments();
                                if (subData != null && tag2.index < subData.size() && subData.get(tag2.index).hashCode() == tag2.hash) {
                                    // Position, group and index come from the tag and are passed
                                    // unchanged to replyToSubComment.
                                    replyToSubComment(tag2.extra, tag2.group, tag2.index);
                                }
                            }
                            break;
                        } case 5:
                            List<CommentObject> data = presenter.getComments();
                            if (data != null && tag2.group < data.size()) {
                                CommentObject item = data.get(tag2.group);
                                if (item.hashCode() == tag2.hash) {
                                    replyToComment(tag2.extra, item);
                                }
                            }
                            break;
                        case 2: {
                            List<ItemObject> items = presenter.getItems();
                            if (items != null && tag2.group < items.size()) {
                                ItemObject item = items.get(tag2.group);
                                if (item.hashCode() == tag2.hash) {
                                    BaseForwardController.toMDLWebActivity(ArticleDetailSingleActivity.this, item.getUrl());
                                }
                            }
                            break;
                        } case 0: {
                            UserInfoObject item = presenter.getUserInfo();
                            if (item != null && item.hashCode() == tag2.hash) {
                                SNSForwardController.toUserPage(ArticleDetailSingleActivity.this, item);
                            }
                            break;
                        } case 32:
                            if (!AppHelper.requireLogin(ArticleDetailSingleActivity.this, getString(R.string.not_login_tip_follow_user))) {
                                showLoading();
                                presenter.toggleFollow();
                            }
                            break;
                        case 1: {
                            // Article photos use index only, whereas comment photos in case 16 use
                            // group and index.
                            ArrayList<PicObject> photoes = presenter.getArticle().getPhotoes();
                            if (photoes != null && tag2.index < photoes.size() && photoes.get(tag2.index).hashCode() == tag2.hash) {
                                BaseForwardController.toShowImages(ArticleDetailSingleActivity.this, photoes, tag2.index) ;
                            }
                            break;
                        } case 18:
                            List<CommentObject> referredData = presenter.getComments();
                            if (referredData != null && tag2.group < referredData.size()) {
                                CommentObject referredItem = referredData.get(tag2.group);
                                if (referredItem.hashCode() == tag2.hash) {
                                    SNSForwardController.toArticleGroupDetails(ArticleDetailSingleActivity.this, referredItem.getReferArticleGroup().getGid());
                                }
                            }
                            break;
                        case 16: {
                            List<CommentObject> referredPhotoData = presenter.getComments();
                            if (referredPhotoData != null && tag2.group < referredPhotoData.size()) {
                                ArrayList<PicObject> photoes = referredPhotoData.get(tag2.group).getPhotoes();
                                if (photoes != null && tag2.index < photoes.size() && photoes.get(tag2.index).hashCode() == tag2.hash) {
                                    BaseForwardController.toShowImages(ArticleDetailSingleActivity.this, photoes, tag2.index);
                                }
                            }
                            break;
                        } case 4: {
                            List<CommentObject> floorData = presenter.getComments();
                            if (floorData != null && tag2.group < floorData.size()) {
                                CommentObject floorItem = floorData.get(tag2.group);
                                if (floorItem.hashCode() == tag2.hash) {
                                    // Makes the same partial copy as contentClickListener before
                                    // opening the floor detail.
                                    CommentObject clone = new CommentObject();
                                    clone.setCid(floorItem.getCid());
                                    clone.setUser(floorItem.getUser());
                                    clone.setCommentNum(floorItem.getCommentNum());
                                    clone.setContent(floorItem.getContent());
                                    clone.setFloor(floorItem.getFloor());
                                    clone.setCreateTime(floorItem.getCreateTime());
                                    clone.setReferArticleGroup(floorItem.getReferArticleGroup());
                                    clone.setPhotoes(floorItem.getPhotoes());
                                    SNSForwardController.toArticleFloorDetail(ArticleDetailSingleActivity.this, clone, false);
                                }
                            }
                            break;
                        } case 10:
                            confirmDeleteArticle(presenter.getArticle());
                            break;
                        case 7:
                            List<CommentObject> commentsData = presenter.getComments();
                            if (commentsData != null && tag2.group < commentsData.size()) {
                                CommentObject commentsItem = commentsData.get(tag2.group);
                                if (commentsItem.hashCode() == tag2.hash) {
                                    confirmDeleteComment(commentsItem);
                                }
                            }
                            break;
                        case 21:
                            // Offers the article body for copying, as in the tap listener.
                            showCopyDialog(presenter.getArticle().getContent());
                            break;
                        case 11: {
                            List<CommentObject> data2 = presenter.getComments();
                            if (data2 != null && tag2.group < data2.size()) {
                                List<PicObject> photoes = data2.get(tag2.group).getPhotoes();
                                if (photoes != null && tag2.index < photoes.size()) {
                                    PicObject item = photoes.get(tag2.index);
                                    if (item.hashCode() == tag2.hash) {
                                        showCopyDialog(item.getDesc());
                                    }
                                }
                            }
                            break;
                        } case 22: {
                            List<PicObject> photoes = presenter.getArticle().getPhotoes();
                            if (photoes != null && tag2.index < photoes.size()) {
                                PicObject item = photoes.get(tag2.index);
                                if (item.hashCode() == tag2.hash) {
                                    showCopyDialog(item.getDesc());
                                }
                            }
                            break;
                        } case 23: {
                            List<CommentObject> data2 = presenter.getComments();
                            if (data2 != null && tag2.group < data2.size()) {
                                CommentObject item = data2.get(tag2.group);
                                if (item.hashCode() == tag2.hash) {
                                    showCopyDialog(item.getContent());
                                }
                            }
                            break;
                        }
                    }
                }
            }, 350);
        }
    }
}
